/*
 * Hosts the membership web page in a web view and answers the page's bridge calls with native
 * actions: it checks which bridge methods exist, opens other pages, shares to WeChat, and runs an
 * in-app purchase. initData registers the login and token listeners, creates the WeChat API
 * object, registers the bridge handlers and subscribes to bus events; onDestroyView undoes the
 * listener and bus registrations. A purchase runs as a chain: the page's request is parsed into a
 * Product, an order is created, pay parameters are fetched for that order, and a WeChat pay
 * request is sent. The final pay result comes back later as a WXEvent on the bus, which is
 * answered under the same invoke id as the page's purchase call. Every reply to the page goes out
 * as dispatchMessage with that call's invoke id, then invokeCompete with the same id.
 */
package com.qx.qx_android.ui.fragmens;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.validate.Product;
import com.qx.qx_android.component.x5web.bean.BaseJSResult;
import com.qx.qx_android.component.x5web.bean.JsLogin;
import com.qx.qx_android.component.x5web.bean.PayResult;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.JsCallBack;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.PayInfo;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.ui.activities.BindPhoneActivity;
import com.qx.qx_android.ui.activities.InvitationCodeActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VipFragment extends X5Fragment implements ILoginStateListener, LoginDataManager.onTokenAcceptListener {
    public static final int APP_UNLOGIN = 0;
    public static final int APP_LOGIN = 1;
    /**
     * Loaded when the view is first lazily shown and again after each successful login, so both
     * paths show the same page.
     */
    private String url = Constants.MEMBER_PAGE;
    /**
     * Holds the three bus subscriptions made in registerRxBusEvent; onDestroyView clears them.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.statusBarDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Adding this fragment as a token observer lets onTokenReceive push each new token to the
        // page; onDestroyView removes both registrations.
        LoginDataManager.getsInstance(getContext()).addLoginObsever(this);
        LoginDataManager.getsInstance(getContext()).addTokenObsever(this);
        // The WeChat API object must exist before any purchase reaches requestWechatPay, which
        // calls sendReq on it with no null check.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        // The bridge handlers are registered before any bus event can reply through them, and
        // before onLazyInitView loads the page that calls them.
        setX5WebViewFunction();
        registerRxBusEvent();
    }


    private void registerRxBusEvent() {
        subscriptions.add(RxBus.getDefault().toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {
                    @Override
                    public void accept(WXEvent wxEvent) throws Exception {
                        // Completes a purchase the page started: an error code of 0 becomes
                        // PayResult(1) and any other code, such as -1, becomes PayResult(0).
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(wxEvent.getErrCode() == 0 ? 1 : 0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }
                }));
        subscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent event) throws Exception {
                        // A logout loads a null URL into the web view, and a login success reloads
                        // the member page so it picks up the new session.
                        if (event.type == LoginEvent.LOGOUT) {
                            binding.web.loadUrl(null);
                        } else if (event.type == LoginEvent.LOGIN_SUCCESS) {
                            binding.web.loadUrl(url);
                        }
                    }
                }));
        subscriptions.add(RxBus.getDefault().toObservable(TabReloadEvent.class)
                .subscribe(new Consumer<TabReloadEvent>() {
                    @Override
                    public void accept(TabReloadEvent event) throws Exception {
                        // position 2 is the member tab
                        if (event.position == MainActivity.THIRD) {
                            // Clearing the cache and history before reload makes the reload fetch
                            // the page again rather than serve a stored copy.
                            binding.web.clearCache(true);
                            binding.web.clearHistory();
                            binding.web.reload();
                        }
                    }
                }));
    }

    private void setX5WebViewFunction() {
        // Lets the page ask whether a bridge method is available. A missing or null methodName
        // replies 1; otherwise the reply is whatever X5WebViewTools.checkMethod returns for that
        // name.
        webViewTools.registerWebViewFunction("sys.checkJSMethod", new JsCallBack() {
            @Override
            public void JsData(String parameter) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String methodName = jsonObject.isNull("methodName") ? null : jsonObject.getString("methodName");
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.checkJSMethod"), new BaseJSResult(methodName == null ? 1 : X5WebViewTools.checkMethod(methodName)).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.checkJSMethod"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void CallBack(CallBackFunction callBack) {
            }

            @Override
            public void notifyNativeMethod() {
            }
        });
        webViewTools.registerWebViewFunction("sys.openWebPage", new JsCallBack() {

            @Override
            public void JsData(String parameter) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    // This local url shadows the fragment's member-page field, so only the
                    // page-supplied address is opened here.
                    String url = jsonObject.isNull("url") ? null : jsonObject.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        // When the message has no title, the title last received from the loaded
                        // page is used for the new screen.
                        String title = jsonObject.isNull("title") ? receivedTitle : jsonObject.getString("title");
                        // The success reply is sent before navigation starts, so the page is
                        // answered even if the router opens a new screen.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(1).toJson());
                        QxRouter.getsInstance(getActivity()).navigation(url, title);
                    } else {
                        // An empty or absent url is answered with invokeError instead of a result
                        // object.
                        binding.web.invokeError(webViewTools.getInvokeId("sys.openWebPage"), "通信消息中缺少参数数据");
                    }
                } catch (JSONException e) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(0).toJson());
                    e.printStackTrace();
                } finally {
                    // Running in finally, invokeCompete closes the call on each path: success,
                    // missing url and malformed JSON.
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.openWebPage"));
                }
            }

            @Override
            public void CallBack(CallBackFunction callBack) {
            }

            @Override
            public void notifyNativeMethod() {
            }
        });
        webViewTools.registerWebViewFunction("sys.share", new JsCallBack() {
            @Override
            public void JsData(String parameter) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    // getInt throws JSONException when shareType is absent or not a number, which
                    // lands in the catch branch with a 0 reply and a toast.
                    int shareType = jsonObject.getInt("shareType");
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if (dataObj != null) {
                        // Each share field that is missing or null becomes an empty string, so the
                        // builder always gets non-null text.
                        String title = dataObj.isNull("title") ? "" : dataObj.getString("title");
                        String desc = dataObj.isNull("desc") ? "" : dataObj.getString("desc");
                        String link = dataObj.isNull("link") ? "" : dataObj.getString("link");
                        String imgUrl = dataObj.isNull("imageUrl") ? "" : dataObj.getString("imageUrl");
                        // The same image address serves as both the web-page thumbnail and the
                        // single picture, whichever share type is chosen.
                        WeiXinHelper weiXinHelper = WeiXinHelper.getBuilder(getActivity())
                                .setTitle(title)
                                .setDescription(desc)
                                .setWebPageUrl(link)
                                .setWebPageThumbPath(imgUrl)
                                .setPictureThumbPaths(new String[]{imgUrl}).build();
                        Logger.d(imgUrl);
                        // Values 0, 1 and 2 map to picture, web-page and text sharing; every
                        // branch sends to the chat session target. Any other value only shows a
                        // toast.
                        switch (shareType) {
                            case SHARETYPE_IMAGE:
                                weiXinHelper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_WEB:
                                weiXinHelper.shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_TEXT:
                                weiXinHelper.shareTextTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            default:
                                showToast("无效的分享类型");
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
                    // As in sys.openWebPage, the call is closed in finally whatever path the
                    // parsing took.
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.share"));
                }
            }

            @Override
            public void CallBack(CallBackFunction callBack) {
            }

            @Override
            public void notifyNativeMethod() {
            }
        });

        webViewTools.registerWebViewFunction("biz.upgradePurchase", new JsCallBack() {
            @Override
            public void JsData(String parameter) {
                // The bridge message is parsed straight into a Product; no reply is sent here,
                // because the reply comes from the order chain or from the later WXEvent.
                Product product = new Gson().fromJson(parameter, Product.class);
                toUpgradeMember(product);
            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });
    }

    /**
     * Entry point for the purchase chain started by the page's biz.upgradePurchase call.
     */
    private void toUpgradeMember(Product product) {
        requestCreateOrder(product);
    }

    /**
     * First step of the purchase: posts a JSON body with the client id, the stored WeChat token,
     * the product id, a product type of 1 and the app version code.
     */
    private void requestCreateOrder(Product product) {
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        // The raw HashMap lets string and integer values sit in one map; Gson writes each one with
        // its own JSON type.
        HashMap map = new HashMap();
        map.put("clientId", "qx_android");
        map.put("token", weixinToken);
        map.put("productId", product.productID);
        map.put("productType", 1);
        map.put("version", VersionUtil.getVersionCode(getContext()));
        String paramStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), paramStr);
        NET.getApi().createOrder(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> baseObjectBaseModel) {
                        // The response data is taken as the order code; an empty or null value
                        // ends the purchase with PayResult(0) and a toast.
                        if (TextUtils.isEmpty(baseObjectBaseModel.data)) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                            showToast("获取支付信息错误，请重新获取");
                        } else {
                            requestPayInfo(baseObjectBaseModel.data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or parse failure ends the purchase with PayResult(0) and no
                        // toast, closing the page's pending call.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("createOrder Complete");
                    }
                });
    }

    /**
     * Set in initData; requestWechatPay uses it to hand the pay request to WeChat.
     */
    IWXAPI api;

    /**
     * Second step of the purchase: fetches the WeChat pay parameters for the order code returned
     * by createOrder.
     */
    private void requestPayInfo(String orderCode) {
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        // With no stored WeChat token the chain stops here before any network call and replies
        // PayResult(0).
        if (TextUtils.isEmpty(weixinToken)) {
            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
            return;
        }

        HashMap map = new HashMap();
        map.put("clientId", "qx_android");
        map.put("notifyUrl", "");
        map.put("token", weixinToken);
        map.put("orderCode", orderCode);
        // payType is sent as the integer 2, and the body also carries an empty notifyUrl next to
        // the token, order code and version.
        map.put("payType", 2);
        map.put("version", VersionUtil.getVersionCode(getContext()));
        String paramStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), paramStr);
        NET.getApi().getPayInfo(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<PayInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<PayInfo> baseObjectBaseModel) {
                        // A response without a PayInfo ends the purchase with PayResult(0) and a
                        // toast; otherwise the pay request goes to WeChat.
                        if (baseObjectBaseModel.data == null) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }
                        requestWechatPay(baseObjectBaseModel.data);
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
     * Last step of the purchase: copies the server's pay parameters into a WeChat PayReq and sends
     * it. This method sends no reply itself; the outcome arrives later as a WXEvent.
     */
    private void requestWechatPay(PayInfo payInfo) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = payInfo.getPartnerId();
        payReq.prepayId = payInfo.getPrepayId();
        // Sign=WXPay is the fixed package value the WeChat SDK expects for in-app payment.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = payInfo.getNonceStr();
        // PayReq takes the timestamp as a string, so the numeric value is turned into one by
        // concatenating it with an empty string.
        payReq.timeStamp = "" + payInfo.getTimeStamp();
        payReq.sign = payInfo.getSign();
        api.sendReq(payReq);
    }

    /**
     * Share type codes sent by the page in the shareType field of sys.share.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The member page is first loaded here, when the fragment is first lazily shown, not when
        // the view is created.
        binding.web.loadUrl(url);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Lets go of what initData registered for this view.
     */
    @Override
    public void onDestroyView() {
        LoginDataManager.getsInstance(getContext()).removeLoginObsever(this);
        LoginDataManager.getsInstance(getContext()).removeTokenObsever(this);
        // clear disposes each bus subscription but leaves the container usable, whereas dispose
        // would also dispose anything added to it afterwards.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onAppLogout() {
    }

    @Override
    public void onAppLogin(User userWrapper) {
    }

    /**
     * Each token the login manager sends to this listener is pushed to the page as a JsLogin
     * result with code 1 under the sys.userLogin invoke id, then that call is closed.
     */
    @Override
    public void onTokenReceive(String weixinToken) {
        JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
        userInfo.setToken(weixinToken);
        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), new JsLogin(1, userInfo).toJson());
        binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
    }

    /**
     * Fetches the current user with the stored WeChat token, saves it, then routes to whichever
     * profile step is still missing; a null user or a failed call does nothing.
     */
    private void requestUser() {
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        HashMap map = new HashMap();
        map.put("clientId", "qx_android");
        map.put("token", weixinToken);
        map.put("version", VersionUtil.getVersionCode(getContext()));
        String paramStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), paramStr);
        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> baseModel) {
                        if (baseModel.data == null) {
                            return;
                        }
                        LoginDataManager.getsInstance(getContext()).saveUser(baseModel.data);
                        checkUserData(baseModel.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                    }
                });
    }

    private void toLoginPage() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // CLEAR_TOP together with CLEAR_TASK is meant to leave the login screen as the only screen
        // in its stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Routes an incomplete profile to one fix-up screen. A missing phone goes to BindPhoneActivity
     * first; only with a phone present does a missing province or upline invitation code open
     * InvitationCodeActivity.
     */
    private void checkUserData(User value) {
        if (TextUtils.isEmpty(value.getPhone())) {
            startActivity(new Intent(getContext(), BindPhoneActivity.class));
        } else if (TextUtils.isEmpty(value.getProvince()) || TextUtils.isEmpty(value.getUpInvitation())) {
            Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
            // Only the values already known are prefilled, so the invitation screen asks just for
            // the missing ones.
            if (!TextUtils.isEmpty(value.getUpInvitation()))
                intent.putExtra(InvitationCodeActivity.INVITATION_CODE,
                        value.getUpInvitation());
            if (!TextUtils.isEmpty(value.getProvince()))
                intent.putExtra(InvitationCodeActivity.INVITAION_PLACE,
                        value.getProvince() + "-" + value.getCity() + "-" + value.getArea());
            startActivity(intent);
        }
    }
}
