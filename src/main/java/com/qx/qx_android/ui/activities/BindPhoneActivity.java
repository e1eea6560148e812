/*
 * Screen where the user enters a phone number and SMS code to bind the phone to the account held
 * by the stored WeChat token. The get-code button checks the number, starts a 60-second countdown
 * and asks the server to send a code. The bind button checks the number and code, posts the
 * binding, then fetches the user record. That record decides the next screen: the invitation-code
 * screen, left in logged-out state, when province or inviter code is missing, otherwise the main
 * screen in logged-in state. Phone, code and the error tip live in observable fields shared with
 * the layout through data binding.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.Gson;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.countdown.CountDownTextView;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityBindPhoneBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Message;
import com.qx.qx_android.http.bean.Phone;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.StringUtil;
import com.qx.qx_android.utils.VersionUtil;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindPhoneActivity extends QXBaseActivity<ActivityBindPhoneBinding> {

    /**
     * Created in initData before any click can fire; the listeners and network callbacks all read
     * and write through it.
     */
    private DataHandler dataHandler;

    /**
     * Wires the title bar, the data-binding handlers and both button listeners; the back icon is
     * hidden, so leaving goes only through a finished bind.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setHeaderTitle("绑定手机");
        showTitleBar();
        hideLeftIcon();
        dataHandler = new DataHandler();
        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler);

        // The button shows "获取验证码" at rest and "重新获取(N s)" while counting, with the remaining
        // seconds as a plain number.
        binding.tvGetCode
                .setNormalText("获取验证码")
                .setCountDownText("重新获取(", "s)")
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {

                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {

                    }
                }).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check both toasts and writes the same text to tip, so the message also
                // stays on screen through the binding.
                if(TextUtils.isEmpty(dataHandler.phone.get())) {
                    showToast("请输入手机号码");
                    dataHandler.tip.set("请输入手机号码");
                    return;
                }

                if(!StringUtil.isMobileNum(dataHandler.phone.get())) {
                    showToast("请输入正确的手机号码");
                    dataHandler.tip.set("请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request is sent, so it runs even when the
                // request later fails.
                start();
                requestGetCode();
            }
        });

        // Checks run in order, empty phone, then format, then empty code, and the first failure
        // stops the click.
        binding.tvBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(dataHandler.phone.get())) {
                    showToast("请输入手机号码");
                    dataHandler.tip.set("请输入手机号码");
                    return;
                }

                if(!StringUtil.isMobileNum(dataHandler.phone.get())) {
                    showToast("请输入正确的手机号码");
                    dataHandler.tip.set("请输入正确的手机号码");
                    return;
                }

                if(TextUtils.isEmpty(dataHandler.code.get())) {
                    showToast("请发送并输入验证码");
                    dataHandler.tip.set("请发送并输入验证码");
                    return;
                }
                requestBindPhone();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Observable fields so that edits in the layout and values set in code stay in step both ways.
     */
    public class DataHandler {
        public ObservableField<String> phone = new ObservableField<>();
        public ObservableField<String> code = new ObservableField<>();
        public ObservableField<String> tip = new ObservableField<>();
    }

    /**
     * Bound to the layout; unlike the tvBindPhone listener it does not check the phone format
     * before binding.
     */
    public class ClickHandler {
        public void onClickBindPhone(View view) {

            if(TextUtils.isEmpty(dataHandler.phone.get())) {
                showToast("请输入手机号码");
                dataHandler.tip.set("请输入手机号码");
                return;
            }

            if(TextUtils.isEmpty(dataHandler.code.get())) {
                showToast("请发送并输入验证码");
                dataHandler.tip.set("请发送并输入验证码");
                return;
            }
            requestBindPhone();

        }
    }

    /**
     * Posts clientId, the stored WeChat token, phone, code and app version as a JSON body.
     */
    private void requestBindPhone() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", token);
        map.put("phone", dataHandler.phone.get());
        map.put("code", dataHandler.code.get());
        map.put("version", VersionUtil.getVersionCode(this));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().bindPhone(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Phone>>(){
                    @Override
                    public void onSuccess(BaseModel<Phone> phone) {
                        // A successful bind clears the tip and goes straight to requestUser, which
                        // decides the next screen.
                        dataHandler.tip.set("");
                        requestUser();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // Server failures arrive as ResultErrorException; its msg is both toasted
                        // and shown in the tip.
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                    }
                });
    }

    /**
     * Type 1 marks the code request; the body otherwise matches the bind request minus token and
     * code.
     */
    private void requestGetCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("type", 1);
        map.put("phone", dataHandler.phone.get());
        map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().getMessageCode(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<Message>>bindToLifecycle()).subscribe(new Observer<BaseModel<Message>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseModel<Message> messageBaseModel) {
                // Only the success code gives feedback; any other code in a delivered response is
                // passed over without a message.
                if(messageBaseModel.code == Constants.BIND_PHONE.SUCCESS) {
                    showToast("信息已发送，请注意查收");
                    dataHandler.tip.set("");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showToast("网络连接失败，请稍后重试");
                dataHandler.tip.set("网络连接失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sixty seconds before the button reads its normal text again.
     */
    private void start(){
        binding.tvGetCode.startCountDown(60L);
    }

    /**
     * Fetches the account with the same token to learn which profile parts are already filled.
     */
    private void requestUser() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<User>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> user) {
                        // A response without user data counts as a failed login and sends the user
                        // back to the login screen.
                        if(user.data != null) {
                            checkUserData(user.data);
                        }
                        else {
                            showToast("登录失败");
                            toLoginPage();
                        }

                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                    }
                });
    }

    /**
     * CLEAR_TOP with NEW_TASK brings up the login screen, and finishing here keeps this screen out
     * of the back stack.
     */
    private void toLoginPage() {
        Intent intent = new Intent(BindPhoneActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * First records three flags in LoginDataManager, then routes on province and inviter code.
     */
    private void checkUserData(User user) {
        LoginDataManager.getsInstance(this).bindPhone(!android.text.TextUtils.isEmpty(user.getPhone()));
        LoginDataManager.getsInstance(this).bindArea(!android.text.TextUtils.isEmpty(user.getProvince()));
        // This flag follows the user's own invitation code, while the routing check below uses the
        // inviter code from getUpInvitation.
        LoginDataManager.getsInstance(this).bindCode(!android.text.TextUtils.isEmpty(user.getInvitation()));

        // Either field missing sends the user to fill them in; values already known are prefilled
        // through the extras.
        if(TextUtils.isEmpty(user.getProvince()) || TextUtils.isEmpty(user.getUpInvitation())) {
            Intent intent = new Intent(this, InvitationCodeActivity.class);

            if(!TextUtils.isEmpty(user.getUpInvitation())) {
                intent.putExtra(InvitationCodeActivity.INVITATION_CODE, user.getUpInvitation());
            }

            if(!TextUtils.isEmpty(user.getProvince())) {
                // Place text is province, city and area joined by "-", for example "P-C-A"; a null
                // city or area is written as the text "null".
                intent.putExtra(InvitationCodeActivity.INVITAION_PLACE, user.getProvince() + "-" + user.getCity() + "-" + user.getArea());
            }

            startActivity(intent);
            // The user stays logged out until the invitation screen completes the profile.
            LoginController.getInstance().setState(new LogoutState());
            finish();
        }
        else {
            // With phone, province and inviter code all present the login is complete, and the
            // main screen opens.
            LoginController.getInstance().setState(new LoginedState());
            toMainPage();
            finish();
        }

    }

    /**
     * Maps a bind result code to a message; success marks the phone bound and fetches the user, an
     * unknown code does nothing.
     */
    private void handleBindResult(BaseModel<Phone> phone) {
        if(phone.code == Constants.BIND_PHONE.SUCCESS) {
            showToast("绑定手机成功");
            LoginDataManager.getsInstance(this).bindPhone(true);
            requestUser();
        }
        else if(phone.code == Constants.BIND_PHONE.FAIL) {
            showToast("绑定失败");
            binding.tvErrorTip.setText("绑定失败");
        }
        else if(phone.code == Constants.BIND_PHONE.CODE_ERROR) {
            showToast("验证码错误");
            binding.tvErrorTip.setText("验证码错误");
        }
        else if(phone.code == Constants.BIND_PHONE.ARGUMENT_ERROR) {
            showToast("参数错误");
            binding.tvErrorTip.setText("参数错误");
        }
        else if(phone.code == Constants.BIND_PHONE.UNLOGIN) {
            showToast("请重新登录");
            toLoginPage();
        }
        else if(phone.code == Constants.BIND_PHONE.IS_BIND_ALREADY) {
            // An already bound phone is recorded as bound, but no next screen is opened.
            LoginDataManager.getsInstance(this).bindPhone(true);
            showToast("手机已经绑定");
        }
    }


    /**
     * Does not finish this activity itself; checkUserData calls finish right after it.
     */
    private void toMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens the invitation screen with no prefilled extras.
     */
    private void toInvitationPage() {
        Intent intent = new Intent(this, InvitationCodeActivity.class);
        startActivity(intent);
    }
}
