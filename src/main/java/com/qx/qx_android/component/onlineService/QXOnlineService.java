/*
 * Opens the in-app customer service chat. startOnlineService posts a JSON body with a client id,
 * the stored weixinToken and the version code to fetch chat account credentials. It then builds
 * visitor details from the stored user. If the chat client already has a login, it opens the chat
 * screen at once; otherwise it logs in with the returned user name and password and opens the
 * screen from the login callback. Every failure path shows the same short toast.
 */
package com.qx.qx_android.component.onlineService;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.OnlineServiceAccountBean;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.utils.ToastUtils;
import conger.com.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QXOnlineService {

    /**
     * Nothing is returned, and the outcome arrives asynchronously through the observer, so callers
     * cannot tell whether the chat opened.
     */
    public static void startOnlineService(Context context) {
        String weixinToken = LoginDataManager.getsInstance(context).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", weixinToken);
        map.put("version", VersionUtil.getVersionCode(context));
        // Gson serializes the map into a JSON object with the keys clientId, token and version.
        // HashMap gives no fixed key order, and JSON readers ignore order.
        String jsonStr = new Gson().toJson(map);
        // Sent as a raw JSON body with an explicit UTF-8 content type rather than as form fields.
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        NET.getApi()
                .getOnlineServiceAccount(body)
                .compose(ApiManager.getObservableScheduler())
                .subscribe(new BaseObserver<BaseModel<OnlineServiceAccountBean>>() {
                    @Override
                    public void onSuccess(BaseModel<OnlineServiceAccountBean> t) {
                        // Both credentials must be non-empty. TextUtils.isEmpty treats null and
                        // empty alike, so a missing field falls through to the failure toast.
                        if (t.data != null && !TextUtils.isEmpty(t.data.getUserName()) && !TextUtils
                                .isEmpty(t.data.getPassword())) {
                            // 用户信息。可选参数。客服服务台可以看到相关信息。
                            User user = LoginDataManager.getsInstance(Utils.getContext()).getUser();
                            // Built before the user check so the chat can still open without
                            // stored user details.
                            VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);

                            if (user != null) {
                                // Province, city and area are joined with no separator into the
                                // company field. The avatar URL and invitation code go into the
                                // description on two lines.
                                visitorInfo.nickName(user.getName()) // 昵称
                                        .name(user.getRoleName()) // 姓名
                                        .phone(user.getPhone()) // 电话
                                        .companyName(
                                                user.getProvince() + user.getCity() + user.getArea()) // 公司
                                        .description("头像：" + user.getAvatarUrl() + "\n邀请码：" + user.getInvitation()); // 描述
                            }
                            // An existing login is reused, so the fetched credentials are only
                            // used when the client has no login.
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                // 开始聊天界面。
                                Intent intent = new IntentBuilder(context)
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .setVisitorInfo(visitorInfo)
                                        .setTitleName("在线商城客服")
                                        .build();
                                // NEW_TASK lets startActivity work when the context is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                // Login is asynchronous. visitorInfo and context are captured by
                                // the callback, so they must stay effectively final.
                                ChatClient.getInstance().login(t.data.getUserName(), t.data.getPassword(),
                                        new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // The login state is checked again before opening
                                                // the chat; a success that leaves no login still
                                                // shows the failure toast.
                                                if (ChatClient.getInstance().isLoggedInBefore()) {
                                                    // 开始聊天界面。
                                                    Intent intent = new IntentBuilder(context)
                                                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                                            .setVisitorInfo(visitorInfo)
                                                            .setTitleName("在线商城客服")
                                                            .build();
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    context.startActivity(intent);
                                                } else {
                                                    ToastUtils.showShort("登录客服系统失败");
                                                }
                                            }

                                            @Override
                                            public void onError(int code, String error) {
                                                ToastUtils.showShort("登录客服系统失败");
                                            }

                                            // Progress updates are ignored.
                                            @Override
                                            public void onProgress(int progress, String status) {

                                            }
                                        });
                            }
                        } else {
                            ToastUtils.showShort("登录客服系统失败");
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // Errors reported by BaseObserver end here with the same toast as a
                        // credential failure.
                        ToastUtils.showShort("登录客服系统失败");
                    }
                });

    }

}
