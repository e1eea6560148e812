/*
 * Shows the logged-in user's withdrawable balance and estimated profit on a titled page. initData
 * sets up the title bar, then posts clientId, the stored token and the app version code as one
 * JSON body to the account endpoint. A successful reply with data fills the two text views. A
 * failed one shows its message as a toast.
 */
package com.qx.qx_android.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.databinding.ActivityWithdrawMoneyBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Account;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The withdraw page: the balance that can be withdrawn and the estimated profit, from the user's account.
 */
public class WithdrawActivity extends QXBaseActivity<ActivityWithdrawMoneyBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setHeaderTitle("提现");
        showTitleBar();
        // The body has the shape {"clientId":"qx_android","token":...,"version":...}. The token is
        // read from LoginDataManager when this method runs, not cached on the page.
        Map<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_android");
        param.put("token", LoginDataManager.getsInstance(this).getWeixinToken());
        param.put("version", VersionUtil.getVersionCode(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        NET.getApi().getAccountInfo(body)
                .compose(ApiManager.<BaseModel<Account>>getObservableScheduler())
                .compose(this.<BaseModel<Account>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Account>>() {
                    @Override
                    public void onSuccess(BaseModel<Account> model) {
                        // With no data the views keep the text they already had.
                        if (model.data != null) {
                            // Formats to two decimals, e.g. 3.5 shows as "3.50". The estimate line
                            // uses the same format inside its label and unit.
                            binding.tvBalance.setText(String.format(Locale.CHINA, "%.2f", model.data.getAccount()));
                            binding.tvEstimate.setText(String.format(Locale.CHINA, "预估收益 %.2f 元", model.data.getEstimateProfit()));
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // There is no retry, and both views keep their current text.
                        showToast(e.msg);
                    }
                });
    }
}
