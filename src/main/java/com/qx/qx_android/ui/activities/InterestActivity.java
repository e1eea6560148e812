/*
 * Builds the settle-in request from the intent's type and the stored WeChat token, sends it
 * through NET.getApi().shopInterest and reacts to BaseObserver's verdict. The call passes through
 * ApiManager's scheduler transformer and is tied to the screen by bindToLifecycle.
 */
package com.qx.qx_android.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.InterestSuccessEvent;
import com.qx.qx_android.databinding.ActivityPageBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import java.util.HashMap;
import java.util.Map;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Settling in as a shop: "title" names it, "type" 0 is a 小店 and 1 a 微店. The button sends the settle-in; on
 * success the answered user is stored, InterestSuccessEvent posted and the screen closed.
 */
public class InterestActivity extends QXBaseActivity<ActivityPageBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing extra falls back to the default title 入驻.
        setHeaderTitle(title == null ? "入驻" : title);
        showTitleBar();
        // The type is read once and captured by the listener, and a missing extra means 0.
        final int type = getIntent().getIntExtra("type", 0);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInterest(type);
            }
        });
    }

    private void requestInterest(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", LoginDataManager.getsInstance(this).getWeixinToken());
        map.put("version", VersionUtil.getVersionCode(this));
        map.put("type", type);
        // Gson turns the map into one JSON object, e.g.
        // {"clientId":"qx_android","token":…,"version":12,"type":1}. HashMap gives no key order,
        // which JSON does not need.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        NET.getApi().shopInterest(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<User>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> model) {
                        // Saves the user before posting the event, so the user is stored by the
                        // time listeners are told.
                        LoginDataManager.getsInstance(InterestActivity.this).saveUser(model.data);
                        RxBus.getDefault().post(new InterestSuccessEvent());
                        showToast("入驻成功");
                        finish();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // e.msg is the server's message, or the fixed network-failure text that
                        // BaseObserver builds on an error.
                        showToast(e.msg);
                    }
                });
    }
}
