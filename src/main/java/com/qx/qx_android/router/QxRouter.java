package com.qx.qx_android.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class QxRouter {
    /**
     * Volatile so that a thread passing the unlocked null check in getsInstance sees a fully built
     * instance.
     */
    private volatile static QxRouter sInstance;
    private Context mContext;
    private static Object sLock = new Object();
    private static final String HOST_QXB = "qxb";
    private static final String PATH_SLASH = "/";
    /**
     * The in-app branch of navigation needs a link to start with this prefix; getHostFromUrl also
     * skips exactly its length, 11 characters, before looking for the host.
     */
    public static final String SCHEME_QXB = "qxrouter://";
    private static final String SCHEME_HTTP = "http://";
    private static final String SCHEME_HTTPS = "https://";
    /**
     * Key under which the web view bundle carries the JS-injection flag: true for plain web links
     * and the activity path, false for the normal web view path.
     */
    public static final String PARAM_INJECT_JS = "param_inject_js";
    public static final String PARAM_URL = "param_url";
    public static final String PATH_WEBVIEW_NORMAL = PATH_SLASH + "base/webSurf";
    public static final String PATH_WEBVIEW_ACTIVITY = PATH_SLASH + "h5/homepage/activity";

    private QxRouter(Context context){
        this.mContext = context;
    }

    /**
     * The first context given is kept for the life of the process; once an instance exists, later
     * calls return it and their context is not used.
     */
    public static QxRouter getsInstance(Context context){
        if(sInstance == null || sInstance.mContext == null){
            synchronized (sLock){
                if(sInstance == null){
                    sInstance = new QxRouter(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 路由跳转 带标题
     * @param url
     * @param title
     */
    public void navigation(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (title == null) {
            title = "";
        }

        // Web links skip all parsing: the whole link, query included, is handed to the web view as
        // is.
        if (url.startsWith(SCHEME_HTTP) || url.startsWith(SCHEME_HTTPS)) {

            Bundle bundle = new Bundle();
            bundle.putString(PARAM_URL, url);
            bundle.putString("param_title", title);
            bundle.putBoolean(PARAM_INJECT_JS, true);
            // Unlike the other branches, no context is passed, so ARouter starts the screen with
            // its own context.
            ARouter.getInstance().build(ARouterPaths.WEB_VIEW).withBundle("QxbRouterBundle", bundle).navigation();

        } else if (url.startsWith(SCHEME_QXB)) {
            // A link with no path after its host has nowhere to go.
            if (getHostFromUrl(url) == null) {
                return;
            }
            String path = getPathFromUrl(url);
            HashMap<String, String> map = getParamMapFromUrl(url);

            if (path.equals(PATH_WEBVIEW_NORMAL) || path.equals(PATH_WEBVIEW_ACTIVITY)) {
                navigationToWebView(map, path.equals(PATH_WEBVIEW_ACTIVITY));
            } else if (path.equals(ARouterPaths.ROUTE_TAB_SWITCH)) {
                Bundle bundle = new Bundle();
                for (String key : map.keySet()) {
                    bundle.putString(key, map.get(key));
                }

                // Every query pair is passed through unchanged as a string; the receiving screen
                // reads them from the bundle.
                ARouter.getInstance().build(path).withBundle("QxbRouterBundle", bundle).navigation(mContext);
            } else {
                navigationToNativeActivity(path, map);
            }

        }
    }

    /**
     * Same as navigation(url, title) with an empty title.
     */
    public void navigation(String url) {
        navigation(url, "");
    }


    /**
     * Route target is the link path itself, so a path with no registered ARouter destination leads
     * nowhere here.
     */
    private void navigationToNativeActivity(String path, HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }

        ARouter.getInstance().build(path).withBundle("QxbRouterBundle", bundle).navigation(mContext);

    }

    /**
     * The query must carry a non-empty "url", or nothing opens; "webType", "qrCodePrice" and
     * "qrCodeContent" are passed on only when non-empty.
     */
    private void navigationToWebView(HashMap<String, String> map, boolean needInjectJs) {
        String url = map.get("url");
        String title = map.get("title");

        String webType = map.get("webType");
        String qrCodePrice = map.get("qrCodePrice");
        String qrCodeContent = map.get("qrCodeContent");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle bundle = new Bundle();
        // An absent or empty title becomes "", so the screen always finds a title string.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("param_title", title);
        } else {
            bundle.putString("param_title", "");
        }
        if(!TextUtils.isEmpty(webType)) {
            bundle.putString("webType",  webType);
        }

        if(!TextUtils.isEmpty(qrCodePrice)) {
            bundle.putString("qrCodePrice", qrCodePrice);
        }

        if(!TextUtils.isEmpty(qrCodeContent)) {
            bundle.putString("qrCodeContent", qrCodeContent);
        }

        bundle.putString(PARAM_URL, url);
        bundle.putBoolean(PARAM_INJECT_JS, needInjectJs);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the kept context is not an Activity.
        ARouter.getInstance().build(ARouterPaths.WEB_VIEW).withBundle("QxbRouterBundle", bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(mContext);
    }

    private String getHostFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int startIndex = SCHEME_QXB.length();
        int endIndex = url.indexOf(PATH_SLASH, startIndex);
        String res = null;
        if (endIndex != -1) {
            res = url.substring(startIndex, endIndex);
        }

        return res;
    }

    /**
     * Only values are URL-decoded, keys are kept raw. For "a?x=1&y&x=2" the pair "y" has no "="
     * and is dropped, and the later x wins, giving {x="2"}.
     */
    private HashMap<String, String> getParamMapFromUrl(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int index = -1;
        if (url.contains("?")) {
            index = url.indexOf("?");
            index++;
        }

        // A link ending in "?" puts index at the length, so the result is an empty map rather than
        // one empty pair.
        if (url.length() <= index) {
            return map;
        }

        if (index != -1) {
            String str = url.substring(index);
            String[] kvs = str.split("&");
            for (int i = 0; i < kvs.length; i++) {
                String kv = kvs[i];
                int equalsIndex = kv.indexOf("=");
                if (equalsIndex != -1) {
                    String key = kv.substring(0, equalsIndex);
                    String value = kv.substring(equalsIndex + 1);
                    try {
                        value = URLDecoder.decode(value, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        // A value that does not decode, such as "5%", is kept as it came.
                        e.printStackTrace();
                    }
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    // path is the part after the "qxb" host, up to the query string
    private String getPathFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Starts after the first "qxb" anywhere in the link; if there is none, indexOf gives -1
        // and the start becomes 2, so the path begins inside the scheme text and matches no known
        // route.
        int startIndex = url.indexOf(HOST_QXB) + HOST_QXB.length();
        int endIndex = -1;
        if (url.contains("?")) {
            endIndex = url.indexOf("?");
        }

        String res = null;
        if (endIndex != -1) {
            res = url.substring(startIndex, endIndex);
        } else {
            res = url.substring(startIndex);
        }

        return res;
    }

    /**
     * Only finds "path" when it is the first query parameter, and returns everything after
     * "?path=", so "x?path=mine&a=1" gives "mine&a=1".
     */
    private String getTabPathFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String pathQueryName = "?path=";

        int startIndex = -1;
        if (url.contains(pathQueryName)) {
            startIndex = url.indexOf(pathQueryName);
        }

        if (startIndex != -1) {
            return url.substring(startIndex + pathQueryName.length());
        }

        // A link without "?path=" falls back to the "home" tab name.
        return "home";
    }
}
