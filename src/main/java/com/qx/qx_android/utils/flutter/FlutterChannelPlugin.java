/*
 * Bridges a Flutter screen hosted in a BaseFragment to native Android features. As a method-call
 * handler it matches the method name from Dart and runs native work: login checks, user info,
 * sharing, tab metrics, opening web, native or Taobao pages, toasts and dialogs. Some branches
 * reply through Result and others return without replying. As a stream handler it turns login
 * changes and several RxBus events into maps for Dart, keyed by kEventNameKey with an optional
 * kEventParamKey body. onListen registers those sources and onCancel releases them, and the two
 * must alternate for each stream.
 */
package com.qx.qx_android.utils.flutter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.google.gson.Gson;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.component.rxbus.event.FlutterShareEvent;
import com.qx.qx_android.component.rxbus.event.FlutterShowTbPwdDialogEvent;
import com.qx.qx_android.component.rxbus.event.FlutterTbPWDFailEvent;
import com.qx.qx_android.component.rxbus.event.InterestSuccessEvent;
import com.qx.qx_android.component.rxbus.event.RefreshDataEvent;
import com.qx.qx_android.component.rxbus.event.TabEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.TBAccessToken;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.ui.activities.InterestActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.ScreenUtils;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import conger.com.base.rxbus.RxSubscriptions;
import conger.com.base.ui.fragment.BaseFragment;
import conger.com.base.utils.ToastUtils;
import conger.com.base.utils.Utils;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fragment passed in supplies every Activity, FragmentManager and permission request used
 * here, so one instance serves one hosted Flutter view.
 */
public class FlutterChannelPlugin implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    /**
     * rxPermissions is built from the fragment here, so shareProduct can request runtime
     * permissions without further setup.
     */
    public FlutterChannelPlugin(BaseFragment fragment) {
        this.fragment = fragment;
        rxPermissions = new RxPermissions(fragment);
    }

    /**
     * Every intent, dialog and network call reaches its Activity through this field; getTBCode
     * also casts that Activity to MainActivity.
     */
    private BaseFragment fragment;
    /**
     * Non-null means the stream is registered: onListen tests it and onCancel resets it to null.
     */
    private ILoginStateListener loginStateListener;
    /**
     * Created only when a "loading" toast is shown, and set back to null after dismissal, so the
     * next show builds a fresh dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * onCancel calls clear() rather than dispose(), which disposes the held subscriptions but
     * leaves the container usable for the next onListen.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();


    /**
     * The first call, and the first after onCancel, registers the login listener and five bus
     * subscriptions, and each of them captures this eventSink. Later calls skip that block. Every
     * call ends by sending QXAppEnterKeyEvent.
     */
    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        // Only loginStateListener is checked. It is set before the subscriptions are added, and
        // onCancel clears it with them, so registration runs once per listening stream.
        if (loginStateListener == null) {
            // The anonymous listener captures the eventSink of the onListen call that created it,
            // so login events go to that stream until onCancel removes it.
            loginStateListener = new ILoginStateListener() {
                @Override
                public void onAppLogin(User user) {
                    // Login and logout events carry only a name, with no kEventParamKey body.
                    HashMap<String, Object> head = new HashMap<>();
                    head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLoginEvent);
                    eventSink.success(head);
                }

                @Override
                public void onAppLogout() {
                    HashMap<String, Object> head = new HashMap<>();
                    head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLogoutEvent);
                    eventSink.success(head);
                }
            };
            // The listener is registered with the LoginDataManager singleton obtained through the
            // application context.
            LoginDataManager.getsInstance(Utils.getContext())
                    .addLoginObsever(loginStateListener);

            // The subscriptions are kept here, and onCancel disposes of them.
            subscriptions.add(
                    RxBus.getDefault().toObservable(RefreshDataEvent.class)
                            .subscribe(new Consumer<RefreshDataEvent>() {
                                // A RefreshDataEvent, such as the one posted by
                                // biz.shopInterestSuccess, reaches Dart as QXShouldRefreshEvent.
                                @Override
                                public void accept(RefreshDataEvent refreshDataEvent) throws Exception {
                                    HashMap<String, Object> head = new HashMap<>();
                                    head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShouldRefreshEvent);
                                    eventSink.success(head);
                                }
                            })
            );

            subscriptions.add(
                    RxBus.getDefault().toObservable(InterestSuccessEvent.class)
                            .subscribe(new Consumer<InterestSuccessEvent>() {
                                @Override
                                public void accept(InterestSuccessEvent interestSuccessEvent) throws Exception {
                                    // Shop-interest success arrives as a name-only
                                    // QXShopInterestEvent.
                                    HashMap<String, Object> head = new HashMap<>();
                                    head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShopInterestEvent);
                                    eventSink.success(head);
                                }
                            })
            );

            subscriptions.add(
                    RxBus.getDefault().toObservable(TabEvent.class)
                            .subscribe(new Consumer<TabEvent>() {
                                @Override
                                public void accept(TabEvent tabEvent) throws Exception {
                                    // The tab index travels in a nested body map, e.g. {name:
                                    // QXChangePageEvent, param: {tab: 2}} under the two key
                                    // constants.
                                    HashMap<String, Object> head = new HashMap<>();
                                    head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXChangePageEvent);
                                    HashMap<String, Object> body = new HashMap<>();
                                    // The "tab" value comes straight from TabEvent.getTab().
                                    body.put("tab", tabEvent.getTab());
                                    head.put(FlutterChannelConstans.kEventParamKey, body);
                                    eventSink.success(head);
                                }
                            })
            );

            subscriptions.add(
                    RxBus.getDefault().toObservable(AppEnterForegroundEvent.class)
                            .subscribe(new Consumer<AppEnterForegroundEvent>() {
                                @Override
                                public void accept(AppEnterForegroundEvent appEnterForegroundEvent) throws Exception {
                                    // A foreground event is reported under the same
                                    // QXAppEnterKeyEvent name that onListen sends at its end.
                                    HashMap<String, Object> head = new HashMap<>();
                                    head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXAppEnterKeyEvent);
                                    eventSink.success(head);
                                }
                            })
            );

            //淘口令搜索请求失败的回调
            subscriptions.add(
                    RxBus.getDefault().toObservable(FlutterTbPWDFailEvent.class)
                            .subscribe(new Consumer<FlutterTbPWDFailEvent>() {
                                @Override
                                public void accept(FlutterTbPWDFailEvent flutterTbPWDFailEvent) throws Exception {
                                    // The failed token travels back under "taoToken" so Dart can
                                    // run the search itself.
                                    HashMap<String, Object> head = new HashMap<>();
                                    head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXTaoTokenSearch);
                                    HashMap<String, Object> body = new HashMap<>();
                                    body.put("taoToken", flutterTbPWDFailEvent.getTbPWD());
                                    head.put(FlutterChannelConstans.kEventParamKey, body);
                                    eventSink.success(head);
                                }
                            })
            );
        }

        // This runs on every onListen call, registered or not, so Dart gets QXAppEnterKeyEvent as
        // soon as it listens as well as on each foreground event.
        HashMap<String, Object> head = new HashMap<>();
        head.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXAppEnterKeyEvent);
        eventSink.success(head);
    }


    /**
     * Used only by shareProduct; it asks for permissions on behalf of the fragment given to the
     * constructor.
     */
    final RxPermissions rxPermissions;

    /**
     * Method names are matched by exact string equality, and an unknown name gets
     * notImplemented(). Some branches return without calling any Result method: setTabBarHidden,
     * openTaobao, updateCDSource, optKeyboard, showToast, showProductPopup, tbAuth,
     * openNativePage, showTBSearchPopup, and openWebPage with an empty url. shareProduct replies
     * later, from its permission callback.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("sys.userLogin")) {
            sysUserLogin(result);
        } else if (methodCall.method.equals("sys.userInfo")) {
            sysUserInfo(result);
        } else if (methodCall.method.equals("sys.shareProduct")) {
            shareProduct(result, methodCall);
        } else if (methodCall.method.equals("sys.tabBarHeight")) {
            getTabHeight(result);
        } else if (methodCall.method.equals("sys.publicParams")) {
            getPublicParams(result);
        } else if (methodCall.method.equals("sys.openWebPage")) {
            // title may be null and is passed on as is; an empty or null url skips the call, and
            // Dart gets no reply.
            String title = methodCall.argument("title");
            String url = methodCall.argument("url");
            if (!TextUtils.isEmpty(url)) {
                openWebPage(result, title, url);
            }
        } else if (methodCall.method.equals("biz.shopInterest")) {//小店，微店入驻
            // Unboxing to int throws NullPointerException if "type" is missing. 0 selects 小店入驻,
            // and any other value, e.g. 2, selects 微店入驻 with type 1.
            int type = methodCall.argument("type");
            Intent intent = new Intent(fragment.getActivity(), InterestActivity.class);
            if (type == 0) {
                intent.putExtra("title", "小店入驻");
                intent.putExtra("type", 0);
            } else {
                intent.putExtra("title", "微店入驻");
                intent.putExtra("type", 1);
            }
            fragment.getActivity().startActivity(intent);
            result.success("success");
        } else if (methodCall.method.equals("biz.launchMiniProgram")) {//打开小程序
            String shopID = methodCall.argument("shopID");
            // A null or blank id falls back to "1", e.g. "  " trims to "" and opens shopId=1.
            toWeiXinApp(shopID == null || shopID.trim().equals("") ? "1" : shopID);
            result.success("success");
        } else if (methodCall.method.equals("biz.shopInterestSuccess")) {//小店，微店入驻 成功
            // Posting the event, rather than answering directly, lets the onListen subscription
            // push QXShouldRefreshEvent to Dart and lets other bus subscribers react.
            RxBus.getDefault().post(new RefreshDataEvent());
            result.success("success");
        } else if (methodCall.method.equals("sys.setTabBarHidden")) {
            // sharePanelIndex starts at 1: hidden=true subtracts one, hidden=false adds one, and
            // an event is posted only when the count lands on 0 (true) or 1 (false). Trace: 1 →
            // hidden → 0 posts true; hidden again → -1 posts nothing; shown → 0 posts true again;
            // shown → 1 posts false.
            boolean hidden = methodCall.argument("hidden");
            if (!hidden) {
                sharePanelIndex++;
            } else {
                sharePanelIndex--;
            }

            if (sharePanelIndex == 0) {
                RxBus.getDefault().post(new FlutterShareEvent(true));
            } else if (sharePanelIndex == 1) {
                RxBus.getDefault().post(new FlutterShareEvent(false));
            }
        } else if (methodCall.method.equals("sys.openTaobao")) {
            // url goes to openTaobao, which stops with a toast when it is empty.
            String url = methodCall.argument("url");
            String tbkPwd = methodCall.argument("tbkPwd");
            openTaobao(url, tbkPwd);
        } else if (methodCall.method.equals("sys.updateCDSource")) {

        } else if (methodCall.method.equals("sys.optKeyboard")) {
            // Below API 28 (Android P) the call does nothing; "show" must be present there, or
            // unboxing throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //虚拟键盘是否显示
                boolean show = methodCall.argument("show");
                if (!show) {
                    ScreenUtils.softKeyboard(Utils.getContext());
                } else {
                    ScreenUtils.softKeyboard(Utils.getContext());
                }
            }
        } else if (methodCall.method.equals("sys.showToast")) {
            // The presence of "loading" picks the loading dialog; without it the call is a plain
            // toast of "msg".
            if (methodCall.hasArgument("loading")) {
                boolean show = methodCall.argument("loading");
                if (show) {
                    // An existing dialog is reused, so repeated loading=true calls show one dialog
                    // rather than stacking new ones.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(fragment.getActivity());
                    }
                    loadingDialog.show();
                } else {
                    // loading=false dismisses only a showing dialog; a dialog that exists but
                    // isn't showing is kept and reused next time.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            } else {
                String msg = methodCall.argument("msg");
                ToastUtils.showShort(msg);
            }
        } else if (methodCall.method.equals("biz.showProductPopup")) {
            //商品弹窗
            RxBus.getDefault().post(new FlutterShowTbPwdDialogEvent(
                    methodCall.argument("goodsID") + "",
                    methodCall.argument("couponID") + "",
                    methodCall.argument("userType") + "",
                    methodCall.argument("pictURL"),
                    methodCall.argument("title")));
        } else if (methodCall.method.equals("biz.tbAuth")) {
            //淘宝授权
            showTbLoginDialog();
        } else if (methodCall.method.equals("sys.openNativePage")) {
            // A missing "page" does nothing. 10000 opens the profile, 20000 withdraw and 30000
            // settings, and other values fall through without effect.
            if (methodCall.hasArgument("page")) {
                int page = methodCall.argument("page");
                switch (page) {
                    case 10000://个人资料
                        Intent intent = new Intent(Utils.getContext(), ProfileActivity.class);
                        // The profile screen receives the current User from LoginDataManager under
                        // the "PROFILE" extra.
                        intent.putExtra("PROFILE", LoginDataManager.getsInstance(Utils.getContext()).getUser());
                        fragment.getActivity().startActivity(intent);
                        break;
                    case 20000://提现
                        Intent withdrawIntent = new Intent(Utils.getContext(), WithdrawActivity.class);
                        fragment.getActivity().startActivity(withdrawIntent);
                        break;
                    case 30000://设置
                        Intent settingIntent = new Intent(Utils.getContext(), SettingActivity.class);
                        fragment.getActivity().startActivity(settingIntent);
                        break;
                }
            }
        } else if (methodCall.method.equals("biz.showTBSearchPopup")) {
            String taoToken = methodCall.argument("taoToken");

            // An empty or null taoToken posts nothing, so no dialog appears.
            if (!TextUtils.isEmpty(taoToken)) {
                RxBus.getDefault().post(new FlutterShowTbPwdDialogEvent(taoToken, false));
            }
        } else {
            result.notImplemented();
        }
    }

    /**
     * The same clientId and version code are sent in the getTBCode request body.
     */
    private void getPublicParams(MethodChannel.Result result) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("clientId", "qx_android");
        body.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        result.success(body);
    }

    /**
     * The tab bar height is a fixed 50.0. The status bar height goes through its string form to a
     * Double whatever numeric type ScreenUtils returns, e.g. 24 → "24" → 24.0, so Dart receives a
     * double.
     */
    private void getTabHeight(MethodChannel.Result result) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("height", 50.0D);
        body.put("statusHeight", Double.parseDouble(ScreenUtils.getStatusHeight(Utils.getContext()) + ""));
        result.success(body);
    }

    /**
     * QxRouter does the navigation, and the reply is always {status: 1}, whatever the router did
     * with the url.
     */
    private void openWebPage(MethodChannel.Result result, String title, String url) {
        QxRouter.getsInstance(Utils.getContext()).navigation(url, title);
        HashMap<String, Object> body = new HashMap<>();
        body.put("status", 1);
        result.success(body);
    }

    /**
     * Login is forced when any of three holds: LoginController reports logged out, the WeChat
     * token is empty, or no User is stored. The reply is sent before LoginActivity starts, and the
     * clear-top and clear-task flags reset the task to the login screen. If only isLogin() is
     * false, the reply still carries status 1 with full user data.
     */
    private void sysUserLogin(MethodChannel.Result result) {
        if (!LoginController.getInstance().isLogin()
                || TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken())
                || LoginDataManager.getsInstance(Utils.getContext()).getUser() == null) {
            result.success(getUserInfoResult());
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.getActivity().startActivity(loginIntent);
        } else result.success(getUserInfoResult());
    }

    private void sysUserInfo(MethodChannel.Result result) {
        result.success(getUserInfoResult());
    }

    /**
     * Returns {status, userInfo}: status 0 with an empty userInfo map when the token is empty or
     * the user is null, otherwise status 1. "level" and "roleId" both hold getRoleId().
     */
    private HashMap<String, Object> getUserInfoResult() {
        String token = LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken();
        User mUser = LoginDataManager.getsInstance(Utils.getContext()).getUser();
        HashMap<String, Object> userInfo = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(token) || mUser == null) {
            params.put("status", 0);
        } else {
            userInfo.put("token", token);
            userInfo.put("level", mUser.getRoleId());
            userInfo.put("avatarUrl", mUser.getAvatarUrl());
            userInfo.put("hasShop", mUser.isIfShop());
            userInfo.put("roleId", mUser.getRoleId());
            userInfo.put("roleName", mUser.getRoleName());
            userInfo.put("invitation", mUser.getInvitation());
            userInfo.put("phone", mUser.getPhone());
            userInfo.put("name", mUser.getName());
            params.put("status", 1);
        }
        params.put("userInfo", userInfo);
        return params;
    }

    //跳转小程序
    private void toWeiXinApp(String shopID) {
        // The mini-program user name is fixed, and only the shopId query parameter varies per
        // call.
        WeiXinHelper.getBuilder(fragment.getActivity())
                .setMiniUserName("gh_placeholder")
                .setMiniPath("/pages/index/Index?shopId=" + shopID)
                .build().openMiniProgram();

    }


    /**
     * Storage read and write permissions are requested first, and the reply comes later from the
     * callback. Here status 0 means done and 1 means failure or refusal, the reverse of
     * openWebPage and getUserInfoResult. The subscription goes to the global RxSubscriptions, so
     * onCancel does not dispose it.
     */
    private void shareProduct(MethodChannel.Result result, MethodCall methodCall) {
        RxSubscriptions.add(
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Everything inside the try reads Dart arguments without null checks. A
                        // missing platform, type, data, imgUrls, title, desc or userName throws,
                        // and the catch turns that into status 1.
                        if (aBoolean) {//获取权限，分享链接
                            try {
                                //分享平台 0——微信 1——朋友圈 2——QQ 3——小程序 4——保存图片 5——直接访问
                                int sharePlatform = methodCall.argument("sharePlatform");
                                //分享类型 0——链接 1——微信小程序 2扫码查看 3卡片
                                int shareType = methodCall.argument("shareType");
                                // data carries title, desc, userName, imgUrls and an optional
                                // link; a null link becomes "" for both mini path and web url.
                                HashMap<Object, Object> data = methodCall.argument("data");
                                WeiXinHelper weiXinHelper;
                                // Platforms 0 to 4 share one helper built from data. 5 opens a
                                // mini program only when shareType is 2 and both link and userName
                                // exist. Any other platform value shares nothing but still replies
                                // status 0.
                                switch (sharePlatform) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        List<String> imgUrls = (List<String>) data.get("imgUrls");
                                        // The URL list is copied into an array because the
                                        // helper's picture setter takes String[].
                                        String[] thumbPath = new String[imgUrls.size()];
                                        for (int i = 0; i < imgUrls.size(); i++) {
                                            thumbPath[i] = imgUrls.get(i);
                                        }
                                        // With images, the first URL becomes the web-page
                                        // thumbnail and all of them become picture paths. With an
                                        // empty list, the bundled qx_logo bitmap is the thumbnail
                                        // instead.
                                        if (thumbPath.length > 0) {
                                            weiXinHelper = WeiXinHelper.getBuilder(fragment.getActivity())
                                                    .setTitle(data.get("title").toString())
                                                    .setDescription(data.get("desc").toString())
                                                    .setWebPageThumbPath(thumbPath.length > 0 ? thumbPath[0] : "")
                                                    .setPictureThumbPaths(thumbPath)
                                                    .setMiniUserName(data.get("userName").toString())
                                                    .setMiniPath(data.get("link") != null ? data.get("link").toString() : "")
                                                    .setWebPageUrl(data.get("link") != null ? data.get("link").toString() : "")
                                                    .build();
                                        } else {
                                            weiXinHelper = WeiXinHelper.getBuilder(fragment.getActivity())
                                                    .setTitle(data.get("title").toString())
                                                    .setDescription(data.get("desc").toString())
                                                    .setWebPageThumb(BitmapUtils.getBitmap(Utils.getContext().getResources().getDrawable(R.mipmap.qx_logo)))
                                                    .setMiniUserName(data.get("userName").toString())
                                                    .setMiniPath(data.get("link") != null ? data.get("link").toString() : "")
                                                    .setWebPageUrl(data.get("link") != null ? data.get("link").toString() : "")
                                                    .build();
                                        }
                                        // 0 sends a web-page card to a WeChat chat when shareType
                                        // is 3, otherwise a picture. 1 shares a picture to the
                                        // timeline, 2 to QQ, 3 shares the mini program, and 4
                                        // saves the images to the device instead of sharing.
                                        if (sharePlatform == 0) {
                                            if (shareType == 3) {//卡片分享
                                                //分享网页
                                                weiXinHelper.shareWebPageTo(WeiXinHelper.ShareToType.SESSION);

                                            } else {
                                                //分享图片
                                                weiXinHelper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                            }
                                        } else if (sharePlatform == 1)
                                            weiXinHelper.sharePictureTo(WeiXinHelper.ShareToType.TIMELINE);
                                        else if (sharePlatform == 2)
                                            weiXinHelper.sharePictureTo(WeiXinHelper.ShareToType.QQ);
                                        else if (sharePlatform == 3)
                                            weiXinHelper.shareMiniProgram();
                                        else if (sharePlatform == 4)
                                            toSaveImage(imgUrls);
                                        break;
                                    case 5:
                                        if (shareType == 2) {
                                            if (data.get("link") != null && data.get("userName") != null) {
                                                WeiXinHelper.getBuilder(fragment.getActivity())
                                                        .setMiniUserName(data.get("userName").toString())
                                                        .setMiniPath(data.get("link").toString())
                                                        .build().openMiniProgram();
                                            }
                                        }
                                        break;
                                }

                                // status 0 is sent as soon as the share or save has been handed
                                // off; it does not wait for the outcome.
                                HashMap<String, Object> body = new HashMap<>();
                                body.put("status", 0);
                                result.success(body);
                            } catch (Exception e) {
                                HashMap<String, Object> body = new HashMap<>();
                                body.put("status", 1);
                                result.success(body);
                                e.printStackTrace();
                            }
                        } else {//拒绝权限
                            // Refusal replies status 1 and asks the user, by toast, to grant the
                            // permissions.
                            HashMap<String, Object> body = new HashMap<>();
                            body.put("status", 1);
                            result.success(body);
                            ToastUtils.showShort("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                })
        );
    }

    //保存图片
    Handler handler = new Handler() {
        // toSaveImage passes this handler to DownloadListener. Each message it receives is toasted
        // as String.valueOf(obj), so a null obj shows "null".
        public void handleMessage(Message msg) {
            ToastUtils.showShort(msg.obj + "");
            super.handleMessage(msg);
        }
    };

    /**
     * Every URL in the list is downloaded, including an empty list, through the application
     * context.
     */
    private void toSaveImage(List<String> urls) {
        BitmapUtils.download(Utils.getContext(), urls, new DownloadListener(handler));
    }

    /**
     * An empty url shows a toast and returns. Otherwise the page opens natively through
     * AlibcTrade, and nothing about the trade outcome is sent to Dart.
     */
    private void openTaobao(String url, String tbkPwd) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("链接失效，无法打开淘宝客户端");
            return;
        }

        AlibcPage alibcPage = new AlibcPage(url);
        AlibcTrade.show(fragment.getActivity(), alibcPage, new AlibcShowParams(OpenType.Native, false), null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    /**
     * Releases the login listener and bus subscriptions of the stream; the next onListen registers
     * them again.
     */
    @Override
    public void onCancel(Object arguments) {
        // The same listener object that onListen registered is removed, so it must not be replaced
        // between the two calls.
        LoginDataManager.getsInstance(Utils.getContext()).removeLoginObsever(loginStateListener);
        loginStateListener = null;
        // Only the bus subscriptions from onListen are cleared; subscriptions added to the global
        // RxSubscriptions elsewhere are untouched.
        subscriptions.clear();
    }


    /**
     * Returns false for a null or empty name. Otherwise it asks PackageManager with
     * GET_UNINSTALLED_PACKAGES and returns true when the package is known, false on
     * NameNotFoundException.
     */
    private boolean checkPackage(Context context, String targetPackage) {
        if (targetPackage == null || "".equals(targetPackage)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(targetPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * Each call shows a new dialog, whose buttons close that dialog. setOutCancel(false) makes the
     * buttons the only way to close it.
     */
    private void showTbLoginDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.view_tbauth_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        View cancle = holder.getView(R.id.btn_cancle);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        View submit = holder.getView(R.id.btn_submit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getTBCode only starts an asynchronous request, so the dialog
                                // closes before the auth page opens.
                                getTBCode();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(280)
                .setDimAmount(0.7f)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(fragment.getFragmentManager());
    }

    //淘宝授权
    private void getTBCode() {
        // The JSON body is the publicParams pair plus the stored WeChat token, serialized by Gson
        // into one object such as {"clientId":"qx_android","token":...,"version":...}.
        final String token = LoginDataManager.getsInstance(fragment.getActivity()).getWeixinToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_android");
        params.put("token", token);
        params.put("version", VersionUtil.getVersionCode(fragment.getActivity()));
        String requestParams = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams);
        // Requests run on ApiManager's schedulers and stop with the activity's lifecycle; the cast
        // throws ClassCastException if the fragment is hosted by anything other than MainActivity.
        NET.getApi().getTBCode(body)
                .compose(ApiManager.<BaseModel<TBAccessToken>>getObservableScheduler())
                .compose(((MainActivity) fragment.getActivity()).<BaseModel<TBAccessToken>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<TBAccessToken>>() {
                    @Override
                    public void onSuccess(BaseModel<TBAccessToken> baseModel) {
                        // The auth web view opens only when the response has data and a non-null
                        // url.
                        if (baseModel.data != null && baseModel.data.getUrl() != null)
                            X5WebviewActivity.newInstance(fragment.getActivity(), "淘宝授权", baseModel.data.getUrl());
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    /**
     * Starts at 1, so the first hidden=true from setTabBarHidden drops it to 0 and posts
     * FlutterShareEvent(true).
     */
    private int sharePanelIndex = 1;

    /**
     * Other code can read the counter, and only setTabBarHidden changes it.
     */
    public int getSharePanelIndex() {
        return sharePanelIndex;
    }

}
