/*
 * Runs WeChat sign-in. The login button checks the network and sends an auth request, and the
 * result comes back as a WXEvent on the RxBus subscription made in initData. The code is exchanged
 * for a server token and saved, then the user profile is fetched and routes the user to phone
 * binding, to InvitationCodeActivity, or simply closes this screen. Two flags set along the way
 * decide in onDestroy whether a LOGIN_SUCCESS or LOGIN_FAIL LoginEvent is posted, so the outcome
 * is reported whenever this screen is destroyed.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityLoginBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.NetUtils;
import com.qx.qx_android.utils.VersionUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import conger.com.base.ui.activity.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /************************************************
     * 微信登陆相关
     ***********************************************/
    private IWXAPI wxAPI;
    /**
     * Both start false; only both true plus a stored token make onDestroy report success.
     */
    private boolean isBindPhone;
    private boolean isBindAreaOrInvitationCode;
    /**
     * Holds the RxBus subscription until onDestroy disposes it.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        setImgTransparent(this);
        registerWx();
        binding.setClickHandler(new ClickHandler());
        subscriptions.add(RxBus.getDefault().toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {
                    @Override
                    public void accept(WXEvent wxEvent) throws Exception {
                        // An error code of 0 is the WeChat SDK's success result; every other
                        // result, or a null event, only shows a toast.
                        if (wxEvent != null && wxEvent.getErrCode() == 0) {
                            String code = wxEvent.getCode();
                            LoginDataManager.getsInstance(LoginActivity.this).saveWeixinCode(code);
                            requestWxToken(code);
                        } else {
                            Toast.makeText(context, "微信登录失败", Toast.LENGTH_SHORT).show();
                        }


                    }
                }));
    }

    /************************************************
     * 微信登陆
     ***********************************************/
    private void registerWx() {
        // Registration happens in initData, before checkNetWork can call sendReq.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
    }

    private void requestWxToken(String wxCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("code", wxCode);
        map.put("type", 2);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().wxLogin(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // An empty token counts as failure, and the screen stays open for another
                        // try.
                        if (TextUtils.isEmpty(model.data)) {
                            showToast("登录失败,请重新登录");
                        } else {
                            // Saved before branching, so later requests here and in the following
                            // screens read it from LoginDataManager.
                            LoginDataManager.getsInstance(LoginActivity.this).saveWeixinToken(model.data);
                            if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                                isBindPhone = false;
                                // isBindPhone stays false here, so onDestroy posts LOGIN_FAIL
                                // after finish.
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage();
                                finish();
                            } else {
                                isBindPhone = true;
                                requestUser();
                            }


                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }


    private void requestUser() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> model) {
                        if (model.data != null) {
                            //调用talkingdata上传用户属性值
                            TCAgent.onLogin(token, TDAccount.AccountType.TYPE1, model.data.getName());
                            LoginDataManager.getsInstance(LoginActivity.this).saveUser(model.data);
                            checkUserData(model.data);
                        }
                    }

                    // On failure the message is shown and the screen stays open for another try.
                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }


    private void checkUserData(User user) {

        if (TextUtils.isEmpty(user.getPhone())) {
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        } else {
            if (TextUtils.isEmpty(user.getProvince()) || TextUtils.isEmpty(user.getUpInvitation())) {
                // Left false, so onDestroy reports failure while InvitationCodeActivity takes over
                // the remaining steps.
                isBindAreaOrInvitationCode = false;

                Intent intent = new Intent(this, InvitationCodeActivity.class);
                if (!TextUtils.isEmpty(user.getUpInvitation())) {
                    intent.putExtra(InvitationCodeActivity.INVITATION_CODE, user.getUpInvitation());
                }
                if (!TextUtils.isEmpty(user.getProvince())) {
                    intent.putExtra(InvitationCodeActivity.INVITAION_PLACE, user.getProvince() + "-" + user.getCity() + "-" + user.getArea());
                }
                startActivity(intent);
                finish();
            } else {
                // The only path that sets both flags, leading to LOGIN_SUCCESS in onDestroy.
                isBindAreaOrInvitationCode = true;
                finish();
            }
        }
    }

    private void toMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a new
        // copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }

    private void toBindPhonePage() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }


    private void toOpenNetWorkDialog() {
        showToast("请打开网络连接");
        // Sets the logged-out state so listeners of LoginController see the failed attempt.
        LoginController.getInstance().setState(new LogoutState());
    }

    private void checkNetWork() {
        boolean isNetworkAvailable = NetUtils.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state field carries the current time in milliseconds as a string.
            req.state = String.valueOf(System.currentTimeMillis());
            wxAPI.sendReq(req);
        } else {
            toOpenNetWorkDialog();
        }
    }

    @Override
    protected void onDestroy() {
        LoginEvent loginevent = new LoginEvent();
        // For example, a user with a phone, a province and an upInvitation, plus a saved token,
        // gives LOGIN_SUCCESS; closing through onClickClose before login leaves both flags false
        // and gives LOGIN_FAIL.
        if (isBindPhone && isBindAreaOrInvitationCode && !TextUtils.isEmpty(LoginDataManager.getsInstance(this).getWeixinToken()))
            loginevent.type = LoginEvent.LOGIN_SUCCESS;
        else
            loginevent.type = LoginEvent.LOGIN_FAIL;
        RxBus.getDefault().post(loginevent);
        // Disposed after the event is posted and before super.onDestroy, so no WXEvent reaches a
        // destroyed activity.
        subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    public class ClickHandler {
        public void onClickLogin(View v) {
            checkNetWork();
        }

        public void onClickClose(View v) {
            finish();
        }
    }
}
