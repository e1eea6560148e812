/*
 * Builds the maps returned to Flutter as results: login state with user details, fixed client
 * params, bar heights, and a plain status reply. A single lazily created instance holds no state;
 * each call reads current values through Utils.getContext() and LoginDataManager.
 */
package com.qx.qx_android.utils.flutter;

import android.text.TextUtils;
import android.util.Log;

import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.utils.ScreenUtils;
import com.qx.qx_android.utils.VersionUtil;

import conger.com.base.utils.Utils;

import java.util.HashMap;
import java.util.Set;

public class FlutterResultUtils {
    private static volatile FlutterResultUtils sInstance;
    public static FlutterResultUtils getsInstance() {
        if (sInstance == null) {
            synchronized (FlutterResultUtils.class) {
                if (sInstance == null) {
                    sInstance = new FlutterResultUtils();
                }
            }
        }
        return sInstance;
    }
    private FlutterResultUtils(){}

    /**
     * Reports status 0 with an empty userInfo map when the token is empty or no user is stored;
     * otherwise status 1 with the user's fields. Both "level" and "roleId" carry getRoleId.
     */
    public HashMap<String, Object> getUserInfoResult() {
        HashMap<String, Object> userInfo = new HashMap<>();
        HashMap<String, Object> result = new HashMap<>();
        String weixinToken = LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken();
        User user = LoginDataManager.getsInstance(Utils.getContext()).getUser();
        if (TextUtils.isEmpty(weixinToken) || user == null) {
            result.put("status", 0);
        } else {
            userInfo.put("token", weixinToken);
            userInfo.put("level", user.getRoleId());
            userInfo.put("avatarUrl", user.getAvatarUrl());
            userInfo.put("hasShop", user.isIfShop());
            userInfo.put("roleId", user.getRoleId());
            userInfo.put("roleName", user.getRoleName());
            userInfo.put("invitation", user.getInvitation());
            userInfo.put("phone", user.getPhone());
            userInfo.put("name", user.getName());
            result.put("status", 1);
        }
        result.put("userInfo", userInfo);
        // Logs each userInfo key at debug level; in the status 0 case the map is empty, so nothing
        // is logged.
        Set<String> keys = userInfo.keySet();
        for (String key : keys) {
            Log.d("redRose", " key = " + key);
        }
        return result;
    }

    public HashMap<String, Object> getPublicParams(){
        HashMap<String, Object> params = new HashMap<>();

        params.put("clientId", "qx_android");
        // The version comes from VersionUtil.getVersionCode, read from context on each call.
        params.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        return params;
    }

    public HashMap<String, Object> getTabHeight(){
        HashMap<String, Object> params = new HashMap<>();
        // Both heights are returned as Double. The status height goes through a string and
        // parseDouble, so an integer value of 24 becomes 24.0.
        params.put("height", 50D);

        params.put("statusHeight", Double.parseDouble("" + ScreenUtils.getStatusHeight(Utils.getContext())));
        return params;
    }

    public HashMap<String, Object> openWebPage(){
        HashMap<String, Object> params = new HashMap<>();
        // Returns only status 1; nothing is opened or checked here.
        params.put("status", 1);
        return params;
    }
}
