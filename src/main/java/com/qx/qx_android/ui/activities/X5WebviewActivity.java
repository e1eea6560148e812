/*
 * Shows a web page in a Tencent X5 WebView and answers calls from the page's script through named
 * bridge functions, which initData registers before the page loads. The url and title fields come
 * from a "QxbRouterBundle" bundle when the intent carries one, as newInstance builds it, and
 * onCreate reads it before super.onCreate runs. Most bridge functions look up their invoke id
 * through webViewTools, send a JSON result with dispatchMessage and then close the call with
 * invokeCompete. Scanning, image saving, user refresh and payment finish later, in
 * onActivityResult, the download handler, a network observer or an RxBus WXEvent. Login and token
 * events reload the page or answer a waiting sys.userLogin call.
 */
package com.qx.qx_android.ui.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.component.validate.Product;
import com.qx.qx_android.component.x5web.X5BridgeWebChromeClient;
import com.qx.qx_android.component.x5web.bean.BaseJSResult;
import com.qx.qx_android.component.x5web.bean.JsLogin;
import com.qx.qx_android.component.x5web.bean.PayResult;
import com.qx.qx_android.component.x5web.bean.ScanResult;
import com.qx.qx_android.component.x5web.bean.UpdateUserInfo;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.JsCallBack;
import com.qx.qx_android.component.x5web.tools.X5WebViewSetttingTool;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.databinding.ActivityWebBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.PayInfo;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import conger.com.base.rxbus.RxSubscriptions;
import conger.com.base.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页
 */
@Route(path = "/base/webSurf")
public class X5WebviewActivity extends QXBaseActivity<ActivityWebBinding> implements ILoginStateListener, LoginDataManager.onTokenAcceptListener, X5BridgeWebChromeClient.onX5ChromeClientListener {


    /**
     * Values of shareType in a sys.share message: 0 shares a picture, 1 a web page and 2 text; any
     * other value only shows an invalid-type toast.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;
    /**
     * Created when the field is initialised, with this activity; scanning, image saving, product
     * sharing and the file chooser all request their permissions through it.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    //网页地址
    @Autowired
    String url;
    //网页传递的标题
    @Autowired
    String title;
    /**
     * Built in initData around binding.web. It holds the registered bridge functions and turns
     * each function name into the invoke id that dispatchMessage and invokeCompete need, so
     * callbacks that fire later depend on it having been set.
     */
    X5WebViewTools webViewTools;
    /**
     * Created and registered in initData; requestWechatPay sends the payment request through it.
     */
    IWXAPI api;
    /**
     * Last title reported by the page, set by either title callback; sys.openWebPage falls back to
     * it when its message carries no title.
     */
    protected String receivedTitle;
    /**
     * Pending single-URI chooser callback filled by the openFileChooser overloads;
     * onActivityResult answers it once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI chooser callback filled by onShowFileChooser; onActivityResult answers it
     * with a content URI and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * 是等待用户登录成功后再跳转
     */
    protected boolean isWaitForLogin = false;
    protected ObjectAnimator animator;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it; requestUser reassigns it each
     * time it shows an upgrade.
     */
    private BaseNiceDialog upgradeDialog;
    /**
     * Holds the RxBus subscriptions made in registerRxBusEvent; onDestroy disposes it so reload
     * and payment events stop reaching a destroyed WebView.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Set to this activity in onCreate and used as the context for WeiXinHelper and QxRouter.
     */
    private Context ctx;

    /**
     * Packs title and url into a "QxbRouterBundle" bundle under the keys "param_title" and
     * "param_url", the same keys onCreate reads back.
     */
    public static void newInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, X5WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_title", title);
        bundle.putString("param_url", url);
        intent.putExtra("QxbRouterBundle", bundle);
        context.startActivity(intent);
    }

    /**
     * When the intent carries a "QxbRouterBundle", its param_url and param_title replace whatever
     * url and title already hold, and this happens before super.onCreate runs. The activity then
     * registers itself as a token observer, which onDestroy removes again.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ctx = this;
        Intent intent = getIntent();
        if (intent == null) {
            showToast("数据为空，请重新进入");
            finish();
        }
        Bundle bundle = intent.getBundleExtra("QxbRouterBundle");
        if (bundle != null) {
            url = bundle.getString("param_url");
            title = bundle.getString("param_title");
        }
        super.onCreate(savedInstanceState);
        // While registered, onTokenReceive is called with new tokens and answers the waiting
        // sys.userLogin call.
        LoginDataManager.getsInstance(this).addTokenObsever(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Sets up the share text, the payment API, the RxBus listeners, the title bar and the chrome
     * clients, then registers all the bridge functions, and only after that loads url so every
     * handler exists before the page can call it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setRightText("分享");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        registerRxBusEvent();
        binding.web.setOnX5ChromeClientListener(this);
        // A title passed in shows the bar at once; with none the bar stays hidden until the page
        // reports a title, since both title callbacks call showTitleBar.
        if (TextUtils.isEmpty(title)) {
            hideTitleBar();
        } else {
            setHeaderTitle(title);
            showTitleBar();
        }
        QXWebChromeClient webChromeClient = new QXWebChromeClient();
        binding.web.setWebChromeClient(webChromeClient);
        X5WebViewSetttingTool.initWebViewSetting(binding.web);
        webViewTools = new X5WebViewTools(binding.web);
        // Tells the page whether a named bridge method exists. A missing or null methodName gives
        // status 1, otherwise X5WebViewTools.checkMethod decides; for example
        // {"methodName":"sys.share"} sends checkMethod("sys.share") back as the status. Malformed
        // JSON sends no result, but the finally block still completes the call.
        webViewTools.registerWebViewFunction("sys.checkJSMethod", new JsCallBack() {
            @Override
            public void JsData(String data) {
                String webName = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.isNull("methodName")) {
                        webName = jsonObject.getString("methodName");
                    }
                    BaseJSResult checkResult = new BaseJSResult(webName == null ? 1 : X5WebViewTools.checkMethod(webName));
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.checkJSMethod"),checkResult.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.checkJSMethod"));
                }
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

        });

        webViewTools.registerWebViewFunction("sys.exitWebPage", new JsCallBack() {
            @Override
            public void JsData(String data) {
                //关闭结束传递数据
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.exitWebPage"));
                //发射重新加载事件
                RxBus.getDefault().post(new ReloadEvent());
                setResult(2000);
                finish();
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        //H5打开下一个页面
        webViewTools.registerWebViewFunction("sys.openWebPage", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // These locals shadow the activity's url and title fields, so the current page
                // keeps its own values while a new page opens.
                String url = null;
                String title = null;
                try {
                    JSONObject mJson = new JSONObject(data);
                    if (!mJson.isNull("url")) {
                        url = mJson.getString("url");
                    }
                    if (!mJson.isNull("title")) {
                        title = mJson.getString("title");
                    } else {
                        title = receivedTitle;
                    }
                    // A non-empty url is opened through LoginController with an empty string in
                    // place of a null title, and status 1 is sent right after navigation is
                    // requested. A missing url is reported through invokeError, and malformed JSON
                    // is reported as status 0.
                    if (!TextUtils.isEmpty(url)) {
                        String webTitle = title == null ? "" : title;
                        LoginController.getInstance().navigation(X5WebviewActivity.this, webTitle, url, new LoginFailCallBack() {
                            @Override
                            public void onFail() {
                            }
                        });
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(1).toJson());
                    } else {
                        binding.web.invokeError(webViewTools.getInvokeId("sys.openWebPage"), "通信消息中缺少参数数据");
                    }
                } catch (JSONException e) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(0).toJson());
                    e.printStackTrace();
                } finally {
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.openWebPage"));
                }

            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        //展示提款页面
        webViewTools.registerWebViewFunction("biz.showWithdraw", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // Starts WithdrawActivity and completes the call without sending any result data.
                Intent intent = new Intent(X5WebviewActivity.this, WithdrawActivity.class);
                startActivity(intent);
                binding.web.invokeCompete(webViewTools.getInvokeId("biz.showWithdraw"));
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

        });


        webViewTools.registerWebViewFunction("sys.userLogin", new JsCallBack() {

            // This function works through notifyNativeMethod, not JsData. With no stored token it
            // starts LoginActivity through LoginController and answers status 0 with an empty
            // token at once; this activity finishes only if that navigation fails. The real token
            // comes later through onTokenReceive, which answers the same invoke id with status 1.
            @Override
            public void notifyNativeMethod() {
                //如果发现用户未登录，就跳转到登录页面
                String token = LoginDataManager.getsInstance(X5WebviewActivity.this).getWeixinToken();
                JsLogin jsLogin;
                JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
                if (TextUtils.isEmpty(token)) {
                    LoginController.getInstance().navigation(X5WebviewActivity.this, LoginActivity.class, new LoginFailCallBack() {
                        @Override
                        public void onFail() {
                            X5WebviewActivity.this.finish();
                        }
                    });
                    userInfo.setToken("");
                    jsLogin = new JsLogin(0, userInfo);
                } else {
                    userInfo.setToken(token);
                    jsLogin = new JsLogin(1, userInfo);
                }

                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {
            }
        });

        //触发分享功能
        webViewTools.registerWebViewFunction("sys.share", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // getInt and getJSONObject throw JSONException when shareType or data is missing,
                // and the catch then reports status 0 with a toast.
                try {
                    JSONObject mJsonObject = new JSONObject(data);
                    int shareType = mJsonObject.getInt("shareType");
                    JSONObject mJsonData = mJsonObject.getJSONObject("data");
                    if (mJsonData != null) {
                        String title;
                        String desc;
                        String link;
                        String imageUrl;
                        // Absent or null fields become empty strings; imageUrl is used both as the
                        // web-page thumbnail and as the only picture path.
                        title = mJsonData.isNull("title") ? "" : mJsonData.getString("title");
                        desc = mJsonData.isNull("desc") ? "" : mJsonData.getString("desc");
                        link = mJsonData.isNull("link") ? "" : mJsonData.getString("link");
                        imageUrl = mJsonData.isNull("imageUrl") ? "" : mJsonData.getString("imageUrl");
                        WeiXinHelper helper = WeiXinHelper.getBuilder(ctx)
                                .setTitle(title)
                                .setDescription(desc)
                                .setWebPageUrl(link)
                                .setWebPageThumbPath(imageUrl)
                                .setPictureThumbPaths(new String[]{imageUrl})
                                .build();
                        // Status 1 is sent after this switch even for an unknown shareType, which
                        // only shows a toast. Example: shareType 1 shares link as a web page to a
                        // chat session with title and desc.
                        switch (shareType) {
                            case SHARETYPE_IMAGE:
                                helper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_WEB:
                                helper.shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_TEXT:
                                helper.shareTextTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            default:
                                showToast("无效的分享类型");
                                break;
                        }
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(1).toJson());
                    } else {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(0).toJson());
                        showToast("分享数据错误");
                    }
                } catch (JSONException e) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(0).toJson());
                    showToast("分享异常");
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including after an exception, so the page's call is
                    // always closed.
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.share"));
                }
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        //扫码
        webViewTools.registerWebViewFunction("sys.scanCode", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {
                // Only starts the permission request. toScanCode answers sys.scanCode when
                // permission is denied, and onActivityResult answers it after ScanCodeActivity
                // returns.
                toScanCode();
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {

            }
        });
        //调起微信支付
        webViewTools.registerWebViewFunction("biz.upgradePurchase", new JsCallBack() {

            @Override
            public void JsData(String data) {
                // Gson maps the message onto Product. The reply comes much later: from
                // requestCreateOrder or requestPayInfo on failure, or from the WXEvent subscriber
                // once payment ends.
                Product product = new Gson().fromJson(data, Product.class);
                toUpgradeMember(product);
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        //保存图片
        webViewTools.registerWebViewFunction("sys.saveImage", new JsCallBack() {
            @Override
            public void JsData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or null imageUrl fails at once with status 0. Otherwise the single
                    // URL goes to toSaveImage, and its permission denial or download handler
                    // completes the call.
                    if (jsonObject.isNull("imageUrl")) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new ScanResult(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                        showToast("保存失败，请重试");
                        return;
                    }
                    List<String> imgUrls = new ArrayList();
                    imgUrls.add(jsonObject.getString("imageUrl"));
                    toSaveImage(imgUrls);

                } catch (JSONException e) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                    e.printStackTrace();
                    showToast("保存失败，请重试");
                }
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        //更新用户信息
        webViewTools.registerWebViewFunction("sys.updateUserInfo", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // The message body is ignored; requestUser fetches the user from the server and
                // sends the reply.
                requestUser();
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });


        //分享产品到微信
        webViewTools.registerWebViewFunction("sys.shareProduct", new JsCallBack() {
            @Override
            public void JsData(String data) {
                shareProduct(data);
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });


        webViewTools.registerWebViewFunction("sys.back", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // Finishes without sending a result or calling invokeCompete.
                finish();
            }

            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });
        binding.web.loadUrl(url);
    }

    /**
     * Requests storage permissions first, then parses the message and routes it by sharePlatform.
     * Every outcome gets a ScanResult on sys.shareProduct: status 0 on denial or on any exception,
     * carrying the exception message, and status 1 otherwise.
     */
    private void shareProduct(String data) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            JSONObject dataJs;
                            try {
                                dataJs = new JSONObject(data);
                                int sharePlatform = dataJs.optInt("sharePlatform", 6); // 0微信会话，1微信朋友圈，2QQ，3小程序分享，4保存图片，5打开小程序
                                // Both values default to 6 when missing. A platform of 6 matches
                                // no case, so nothing is shared but status 1 is still returned;
                                // shareType matters only for platform 5.
                                int shareType = dataJs.optInt("shareType", 6);
                                // getJSONObject throws when data is absent, and the catch answers
                                // that with status 0.
                                JSONObject shareData = dataJs.getJSONObject("data");
                                List<String> imgUrls;
                                switch (sharePlatform) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        // Platforms 0 to 4 share one builder: imgUrls is copied
                                        // into an array whose first entry, if there is one,
                                        // becomes the web thumbnail. Example: imgUrls ["a","b"]
                                        // gives thumbnail "a" and two picture paths, while an
                                        // empty list gives an empty thumbnail.
                                        imgUrls = new ArrayList<>();
                                        if (shareData.optJSONArray("imgUrls") != null) {
                                            JSONArray imgUrlsJson = shareData.getJSONArray("imgUrls");
                                            for (int i = 0; i < imgUrlsJson.length(); i++) {
                                                imgUrls.add(imgUrlsJson.get(i).toString());
                                            }
                                        }
                                        String[] imagesPath = new String[imgUrls.size()];
                                        for (int i = 0; i < imgUrls.size(); i++) {
                                            imagesPath[i] = imgUrls.get(i);
                                        }
                                        WeiXinHelper helper = WeiXinHelper.getBuilder(X5WebviewActivity.this)
                                                .setTitle(shareData.isNull("title") ? "" : shareData.getString("title"))
                                                .setDescription(shareData.isNull("desc") ? "" : shareData.getString("desc"))
                                                .setWebPageThumbPath(imagesPath.length == 0 ? "" : imagesPath[0])
                                                .setPictureThumbPaths(imagesPath)
                                                .setMiniUserName(shareData.isNull("userName") ? "" : shareData.getString("userName"))//小程序id
                                                .setMiniPath(shareData.isNull("link") ? "" : shareData.getString("link"))  //小程序地址
                                                .setWebPageUrl(shareData.opt("link") != null ? shareData.opt("link").toString() : "")
                                                .build();
                                        // Platform 4 shares nothing and reuses toSaveImage
                                        // instead. Its download result is reported on
                                        // sys.saveImage, while this call reports status 1 straight
                                        // away.
                                        if (sharePlatform == 0) {
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                        } else if (sharePlatform == 1) {
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.TIMELINE);
                                        } else if (sharePlatform == 2) {
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.QQ);
                                        } else if (sharePlatform == 3) {
                                            helper.shareMiniProgram();
                                        } else if (sharePlatform == 4) {
                                            toSaveImage(imgUrls);
                                        }
                                        break;

                                    case 5:
                                        // Opens a mini program only when shareType is 2; any other
                                        // type does nothing and still reports status 1. If link or
                                        // userName is missing, get throws and the catch answers
                                        // status 0.
                                        if (shareType == 2) {
                                            if (shareData.get("link") != null && shareData.get("userName") != null) {
                                                WeiXinHelper.getBuilder(X5WebviewActivity.this)
                                                        .setMiniUserName(shareData.get("userName").toString())
                                                        .setMiniPath(shareData.get("link").toString())
                                                        .build().openMiniProgram();
                                            }
                                        }
                                        break;
                                    default:
                                        break;

                                }
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(1, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                            } catch (Exception e) {
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "" + e.getMessage()).toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                                e.printStackTrace();
                            }
                        } else {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                            showToast("请接受读写权限，否侧无法分享或者保存图片");
                            return;
                        }
                    }
                }));
    }

    /**
     * Posts clientId, the stored token and the version code as JSON to getUser, tied to the
     * activity through bindToLifecycle. The reply on sys.updateUserInfo is status 0 for an unbound
     * phone, missing data, no locally stored user or a failure, and status 1 after the new user is
     * saved.
     */
    private void requestUser() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> requestMap = new HashMap();
        requestMap.put("clientId", "qx_android");
        requestMap.put("token", token);
        requestMap.put("version", VersionUtil.getVersionCode(this));
        String requestJson = new Gson().toJson(requestMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestJson);
        NET.getApi().getUser(requestBody).compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> model) {
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                        } else {
                            User old = LoginDataManager.getsInstance(X5WebviewActivity.this).getUser();
                            if (model.data != null && old != null) {
                                int oldRole = old.getRoleId();
                                final int newRole = model.data.getRoleId();
                                LoginDataManager.getsInstance(X5WebviewActivity.this).saveUser(model.data);
                                // The upgrade dialog appears only when the new role is 2 or 3 and
                                // higher than the old one. Example: old role 1 and new role 3
                                // shows the level-3 cover; old role 3 and new role 2 shows
                                // nothing.
                                if ((newRole == 2 || newRole == 3) && oldRole < newRole) {
                                    upgradeDialog = NiceDialog.init()
                                            .setLayoutId(R.layout.view_upgrade_level_dialog)     //设置dialog布局文件
                                            .setConvertListener(new ViewConvertListener() {
                                                @Override
                                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                    // Role 2 gets the level-2 cover; the only other role
                                                    // that reaches this point is 3.
                                                    if (newRole == 2) {
                                                        ((ImageView) holder.getView(R.id.iv_cover)).setImageResource(R.drawable.ic_upgrade_lv2);
                                                    } else {
                                                        ((ImageView) holder.getView(R.id.iv_cover)).setImageResource(R.drawable.ic_upgrade_lv3);
                                                    }
                                                    // Both buttons only dismiss the dialog, and
                                                    // setOutCancel(false) keeps taps outside it from
                                                    // closing it.
                                                    holder.getView(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            upgradeDialog.dismiss();
                                                        }
                                                    });
                                                    holder.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            upgradeDialog.dismiss();
                                                        }
                                                    });
                                                }
                                            })
                                            .setWidth(280)
                                            .setDimAmount(0.7f)
                                            .setOutCancel(false)
                                            .setAnimStyle(R.style.EnterExitAnimation)
                                            .show(getSupportFragmentManager());
                                }
                                // Status 1 is sent whether or not the dialog appeared.
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(1, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                            } else {
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                            }
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // A network or server failure answers status 0, so the page's call is
                        // still completed.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                    }
                });
    }

    /**
     * The header's right text, set to "分享" in initData, shares the current url and title as a web
     * page to a chat session, with a fixed description and a fixed thumbnail.
     */
    @Override
    protected void onClickRightText() {
        WeiXinHelper.getBuilder(ctx)
                .setTitle(title)
                .setDescription("来雀享宝一起赚钱吧~ 一般人我不告诉他")
                .setWebPageUrl(url)
                .setWebPageThumbPath("http://img.example/xtt/da65451de17b4ede812642bb9156d290.png")
                .setPictureThumbPaths(new String[]{"http://img.example/xtt/da65451de17b4ede812642bb9156d290.png"})
                .build()
                .shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
    }


    /**
     * Used by sys.saveImage and by platform 4 of sys.shareProduct. With storage permission it
     * downloads the images through BitmapUtils and passes handler to DownloadListener, and
     * handleMessage sends the reply; on denial it answers status 0 at once.
     */
    private void toSaveImage(List<String> imgUrls) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            BitmapUtils.download(Utils.getContext(), imgUrls, new DownloadListener(handler));
                        } else {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                            showToast("请接受权限，否侧无法选择图片");
                        }
                    }
                }));
    }

    /**
     * Handles download outcomes: msg.obj is shown as a toast, where a null obj shows "null", and
     * msg.what is sent as the sys.saveImage status before the call completes. onDestroy removes
     * its pending messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast(msg.obj + "");
            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(msg.what).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
            super.handleMessage(msg);
        }
    };

    /**
     * Entry point of the sys.upgradePurchase chain, which runs on through requestCreateOrder,
     * requestPayInfo and requestWechatPay.
     */
    private void toUpgradeMember(Product product) {
        requestCreateOrder(product);
    }

    /**
     * Creates an order for product.productID with productType 1. A non-empty order code in
     * model.data moves on to requestPayInfo, while an empty code or any error answers PayResult 0
     * on biz.upgradePurchase.
     */
    private void requestCreateOrder(Product product) {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> requestMap = new HashMap();
        requestMap.put("clientId", "qx_android");
        requestMap.put("token", token);
        requestMap.put("productId", product.productID);
        requestMap.put("productType", 1);
        requestMap.put("version", VersionUtil.getVersionCode(this));
        String requestJson = new Gson().toJson(requestMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestJson);
        NET.getApi().createOrder(requestBody).compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> model) {
                        String orderCode = model.data;
                        if (TextUtils.isEmpty(orderCode)) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        } else {
                            requestPayInfo(orderCode);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty token ends the chain here with PayResult 0. Otherwise it asks getPayInfo for
     * payType 2 on orderCode; null data or an error answers 0, and a PayInfo moves on to
     * requestWechatPay.
     */
    private void requestPayInfo(String orderCode) {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        if (TextUtils.isEmpty(token)) {
            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
            return;
        }
        Map<String, Object> requestMap = new HashMap();
        requestMap.put("clientId", "qx_android");
        requestMap.put("notifyUrl", "");
        requestMap.put("token", token);
        requestMap.put("orderCode", orderCode);
        requestMap.put("payType", 2);
        requestMap.put("version", VersionUtil.getVersionCode(this));
        String requestJson = new Gson().toJson(requestMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestJson);
        NET.getApi().getPayInfo(requestBody).compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<PayInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<PayInfo> model) {
                        if (model.data == null) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }
                        requestWechatPay(model.data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("getPayInfo Complete");
                    }
                });

    }

    /**
     * Copies the server's signed fields into a PayReq, with a fixed packageValue and the timestamp
     * turned into a string. Nothing is sent to the page here; the outcome arrives later as a
     * WXEvent.
     */
    private void requestWechatPay(PayInfo payInfo) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = payInfo.getPartnerId();
        request.prepayId = payInfo.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfo.getNonceStr();
        request.timeStamp = payInfo.getTimeStamp() + "";
        request.sign = payInfo.getSign();
        api.sendReq(request);
    }

    /**
     * With camera permission it starts ScanCodeActivity under REQUEST_SCAN_CODE, which
     * onActivityResult answers; without it, it answers ScanResult 0 and shows a toast.
     */
    private void toScanCode() {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(X5WebviewActivity.this, ScanCodeActivity.class);
                            startActivityForResult(intent, Constants.REQUEST_SCAN_CODE);
                        } else {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                            showToast("请接受相机权限，否则无法使用扫描二维码功能");
                        }
                    }
                }));
    }

    /**
     * Both subscriptions are kept in subscriptions and end in onDestroy. ReloadEvent, which
     * sys.exitWebPage posts, reloads the page. WXEvent carries the payment outcome: errCode 0
     * becomes PayResult 1 and any other code 0, which completes biz.upgradePurchase.
     */
    private void registerRxBusEvent() {
        subscriptions.add(RxBus.getDefault().toObservable(ReloadEvent.class)
                .subscribe(new Consumer<ReloadEvent>() {
                    @Override
                    public void accept(ReloadEvent reloadEvent) throws Exception {
                        binding.web.reload();
                    }
                }));
        subscriptions.add(RxBus.getDefault().toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {

                    @Override
                    public void accept(WXEvent event) throws Exception {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(event.getErrCode() == 0 ? 1 : 0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }
                }));
    }

    @Override
    public void onAppLogin(User user) {
        //登录成功，刷新网页
        binding.web.loadUrl(url);
    }

    @Override
    public void onAppLogout() {
        //登出成功，刷新网页
        binding.web.loadUrl(url);
    }

    @Override
    public void onProgressChange(int i) {

    }


    /**
     * Answers the waiting sys.userLogin with status 1 and the token. When isWaitForLogin is set
     * and url is non-empty, it also routes to url through QxRouter, then clears the flag so the
     * routing happens only once.
     */
    @Override
    public void onTokenReceive(String token) {
        JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
        userInfo.setToken(token);
        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), new JsLogin(1, userInfo).toJson());
        binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
        if (isWaitForLogin) { //等待登录
            if (url != null && url.length() > 0) {
                QxRouter.getsInstance(ctx).navigation(url, title);
            }
            isWaitForLogin = false;
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        receivedTitle = title;
        showTitleBar();
        // Titles longer than 10 characters are cut to their first 5 plus "..."; for example a
        // 12-character title shows 5 characters and the dots. Empty or null titles are passed
        // through unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 10) {
            //自定义标题的长度
            String textWarp = title.substring(0, 5) + "...";
            setHeaderTitle(textWarp);
        } else {
            setHeaderTitle(title);
        }
    }

    /**
     * Opens PhotoPicker for one photo, with the camera offered and no GIFs or preview, under
     * request code 233, which onActivityResult checks.
     */
    private void choosePicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, 233);
    }


    /**
     * Clears the handler's pending messages, the token observer and the event subscriptions before
     * super.onDestroy, and destroys the WebView last.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        LoginDataManager.getsInstance(this).removeTokenObsever(this);
        subscriptions.dispose();
        super.onDestroy();
        binding.web.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results are handled first and always return from this method. Success sends the
        // decoded text with status 1; a failed decode, a missing intent or a missing bundle sends
        // status 0.
        if (requestCode == Constants.REQUEST_SCAN_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(1, result).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(this, "解析二维码失败,请重新再试", Toast.LENGTH_LONG).show();
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                }
            } else {
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
            }
            return;
        }
        // Any other result matters only while a file-chooser callback is waiting.
        if (mUploadMessage == null && uploadMessageAboveL == null) {
            return;
        }
        // A cancel or any request code other than 233 answers the waiting callbacks with null and
        // clears them, so the page's upload request ends.
        if (resultCode != RESULT_OK || requestCode != 233) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        } else {
            // Only the first selected path is used: the single-URI callback gets it parsed as a
            // Uri, and the multi-URI callback gets a content URI from BitmapUtils.
            ArrayList<String> list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            Uri uri = Uri.parse(list.get(0));
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{BitmapUtils.getImageContentUri(getApplicationContext(), list.get(0))});
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Chrome client that stores the page's file-chooser callback in the activity and opens the
     * photo picker once camera and storage permissions are granted; the picked file comes back
     * through onActivityResult.
     */
    public class QXWebChromeClient extends WebChromeClient {

        /**
         * Returns true to take over the callback; if permission is denied, the callback gets null
         * right away.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            uploadMessageAboveL = callback;
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                if (b) {
                    choosePicture();
                } else {
                    showToast("请接受权限，否则无法选择图片");
                    callback.onReceiveValue(null);
                }
            });
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Besides showing the full title in the header, it calls qxbapi.triggerEvent in the
            // page with a JSON object holding QXBWebViewID and QXBPlatform; the script's return
            // value is only logged.
            super.onReceivedTitle(view, title);
            receivedTitle = title;
            setHeaderTitle(title);
            showTitleBar();

            final Map<String, Object> systemInfo = new HashMap<>();
            systemInfo.put("QXBWebViewID", "");
            systemInfo.put("QXBPlatform", "Android");
            view.evaluateJavascript(String.format("javascript:qxbapi.triggerEvent(\"qxb.configSystemInfo\", %s);", new Gson().toJson(systemInfo)), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.d(value);
                }
            });
        }

        /**
         * The three openFileChooser overloads follow the same steps as onShowFileChooser, but they
         * fill mUploadMessage and answer uploadMsg with null on denial.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                if (b) {
                    choosePicture();
                } else {
                    showToast("请接受权限，否则无法选择图片");
                    uploadMsg.onReceiveValue(null);
                }
            });
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                if (b) {
                    choosePicture();
                } else {
                    showToast("请接受权限，否则无法选择图片");
                    uploadMsg.onReceiveValue(null);
                }
            });

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            // Logs before requesting permission; the rest matches the other overloads.
            Logger.e("choose picture");
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                if (b) {
                    choosePicture();
                } else {
                    showToast("请接受权限，否则无法选择图片");
                    uploadMsg.onReceiveValue(null);
                }
            });
        }
    }
}
