/*
 * Collects a province-city-area choice and an invitation code from a signed-in user, submits
 * whichever of the two is still editable, then reloads the user profile to pick the next screen.
 * On start, optional intent extras pre-fill either input, disable it and mark that step as done.
 * Area data is fetched from the server and flattened into three index-aligned lists on a worker
 * thread; the picker opens only after a posted callback sets isLoadData. The region and
 * invitation-code requests run independently, and each success sets its own flag and calls
 * toMainPage, which requests the user only once both flags are true.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityInvitationCodeBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Location;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import conger.com.base.componets.WeakHandler;
import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.utils.ToastUtils;
import conger.com.base.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvitationCodeActivity extends QXBaseActivity<ActivityInvitationCodeBinding> {

    /**
     * Holds the binding observables and the ids chosen in the picker; it is created in initData
     * before any request starts, so every callback can use it.
     */
    private DataHandler dataHandler;
    /**
     * Intent extra keys; a non-empty value locks the matching input. The place value is built as
     * "province-city-area", as checkUserData does.
     */
    public static final String INVITAION_PLACE = "INVITAION_PLACE";
    public static final String INVITATION_CODE = "INVITATION_CODE";

    /**
     * The three lists are index-aligned: options2Items.get(i) holds the city names of province i,
     * and options3Items.get(i).get(j) holds the area names of city j in province i. A picker
     * result of (2, 1, 0) reads province 2, its second city and that city's first area.
     */
    private List<Location> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Used to hand the finished flag from the worker thread back through post.
     */
    private WeakHandler handler = new WeakHandler();
    /**
     * Gate for opening the picker; it becomes true only after the worker has built all three
     * lists.
     */
    private boolean isLoadData = false;

    /**
     * Completion flags read by toMainPage; each is set either from an intent extra in initData or
     * by a successful request.
     */
    protected boolean isSaveRegion = false;
    protected boolean isSendInvitationCode = false;
    protected boolean isTap = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        setHeaderTitle("填写邀请码");
        showTitleBar();
        hideLeftIcon();

        binding.setClickHandler(new ClickHandler());
        dataHandler = new DataHandler();
        binding.setDataHandler(dataHandler);
        Intent intent = getIntent();
        if (intent != null) {
            // A pre-filled code disables the field, so toUpgradeVip neither validates nor resends
            // it.
            if (!TextUtils.isEmpty(intent.getStringExtra(INVITATION_CODE))) {
                dataHandler.invitationCode.set(intent.getStringExtra(INVITATION_CODE));
                binding.etInvitationCode.setEnabled(false);
                isSendInvitationCode = true;
            }

            if (!TextUtils.isEmpty(intent.getStringExtra(INVITAION_PLACE))) {
                dataHandler.selectedArea.set(intent.getStringExtra(INVITAION_PLACE));
                binding.tvSelectArea.setEnabled(false);
                isSaveRegion = true;
            }
        }
        // The loading overlay stays up until the locations request succeeds or fails.
        dataHandler.loading.set(true);
        dataHandler.loadingText.set("数据加载中...");
        requestAreas();
    }

    private void requestAreas() {
        NET.getApi().getLocations()
                .compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Location>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Location>> model) {
                        // When data is null, loading ends but isLoadData never becomes true.
                        if (model.data != null) {
                            Logger.d("QxLocation");
                            Logger.d(model.data.size());
                            generateAreaDatas(model.data);
                            // Kept so assignAreaId can read ids from the raw list using the same
                            // indexes the picker returns.
                            dataHandler.location = model.data;
                        }
                        dataHandler.loading.set(false);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        dataHandler.loading.set(false);
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                    }
                });
    }

    private void generateAreaDatas(final List<Location> location) {
        // Cleared so the picker cannot open while the lists are being rebuilt.
        isLoadData = false;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Level one is the raw Location list; the picker takes each label from
                // getPickerViewText.
                options1Items = location;
                for (int i = 0; i < location.size(); i++) {
                    ArrayList<String> options2 = new ArrayList<>();
                    ArrayList<ArrayList<String>> pcArea = new ArrayList<>();
                    for (int j = 0; j < location.get(i).getCitys().size(); j++) {
                        String city = location.get(i).getCitys().get(j).getCity();
                        // A null or empty name becomes "", so each name list keeps one entry per
                        // city and stays aligned with the source indexes.
                        if (TextUtils.isEmpty(city)) {
                            city = "";
                        }
                        options2.add(city);
                        ArrayList<String> area = new ArrayList<>();
                        for (int k = 0; k < location.get(i).getCitys().get(j).getAreas().size(); k++) {
                            String areas = location.get(i).getCitys().get(j).getAreas().get(k).getArea();
                            if (TextUtils.isEmpty(areas)) {
                                areas = "";
                            }
                            area.add(areas);
                        }
                        pcArea.add(area);
                    }
                    options2Items.add(options2);
                    options3Items.add(pcArea);
                }
                // The flag is set through the handler rather than directly from the worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isLoadData = true;
                    }
                });
            }
        };
        showToast("正在处理数据");
        // Building the lists runs off the main thread; readers wait for isLoadData.
        new Thread(runnable).start();
    }


    private void openAreaSelector() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three picker indexes select the labels, which are joined with "-" for
                // display.
                String pPickerViewText = options1Items.get(options1).getPickerViewText();
                String cPickerViewText = options2Items.get(options1).get(option2);
                String areaPickerViewText = options3Items.get(options1).get(option2).get(options3);
                dataHandler.selectedArea.set(pPickerViewText + "-" + cPickerViewText + "-" + areaPickerViewText);
                // The names carry no ids, so the ids are read from the location list at the same
                // indexes.
                assignAreaId(options1, option2, options3);
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.activity_rootview))
                .setTitleBgColor(0xFFFFFFFF)
                .setBackgroundId(0xFFFFFFFF) //设置外部遮罩颜色
                .setTitleText("")
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(Color.parseColor("#AAAAAA"))
                .setSubmitColor(Color.parseColor("#CFA34B"))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .build();

        optionsPickerView.setPicker(options1Items);
        optionsPickerView.setPicker(options1Items, options2Items);
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();
    }


    private void assignAreaId(int options1, int option2, int options3) {
        // Overwrites the -1 defaults that hasChoicedArea treats as "nothing chosen".
        dataHandler.provinceId = dataHandler.location.get(options1).getId();
        dataHandler.cityId = dataHandler.location.get(options1).getCitys().get(option2).getId();
        dataHandler.areaId = dataHandler.location.get(options1).getCitys().get(option2).getAreas().get(options3).getId();
    }

    private void requestSaveRegion() {
        // This token is saved by LoginActivity after the WeChat exchange, and each request here
        // sends it in a JSON body.
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("provinceId", dataHandler.provinceId);
        map.put("cityId", dataHandler.cityId);
        map.put("areaId", dataHandler.areaId);
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().postRegion(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // This server code marks a user without a bound phone, who is sent to the
                        // bind-phone screen instead of continuing.
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            dataHandler.loading.set(false);
                            toBindPhonePage();
                            finish();
                        } else {
                            // Region done; toMainPage goes on only if the invitation-code step is
                            // also done.
                            isSaveRegion = true;
                            toMainPage();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                        dataHandler.loading.set(false);
                        // A region failure, like an invitation-code failure, sets LogoutState.
                        LoginController.getInstance().setState(new LogoutState());
                    }
                });
    }


    /**
     * Uses a plain Observer, so success arrives through onNext and transport errors arrive through
     * onError with a fixed message.
     */
    private void requestUser() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new Observer<BaseModel<User>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<User> model) {
                        if (model.data != null) {
                            LoginDataManager.getsInstance(InvitationCodeActivity.this).saveUser(model.data);
                            checkUserData(model.data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dataHandler.loading.set(false);
                        showToast("网络连接失败，请稍后重试");
                        dataHandler.tip.set("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Records which of phone, area and code are bound, then routes the user. Without a phone, the
     * user goes to binding. With a missing province or upInvitation, this activity restarts with
     * whatever values exist passed as extras, which locks those inputs. Otherwise the user is
     * marked logged in and the screen closes.
     */
    private void checkUserData(User user) {
        LoginDataManager.getsInstance(this).bindPhone(!android.text.TextUtils.isEmpty(user.getPhone()));
        LoginDataManager.getsInstance(this).bindArea(!android.text.TextUtils.isEmpty(user.getProvince()));
        LoginDataManager.getsInstance(this).bindCode(!android.text.TextUtils.isEmpty(user.getInvitation()));

        if (android.text.TextUtils.isEmpty(user.getPhone())) {
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        } else {
            if (android.text.TextUtils.isEmpty(user.getProvince()) || android.text.TextUtils.isEmpty(user.getUpInvitation())) {
                Intent intent = new Intent(this, InvitationCodeActivity.class);
                if (!android.text.TextUtils.isEmpty(user.getUpInvitation())) {
                    intent.putExtra(InvitationCodeActivity.INVITATION_CODE, user.getUpInvitation());
                }
                if (!android.text.TextUtils.isEmpty(user.getProvince())) {
                    // A province "A", city "B" and area "C" give the extra "A-B-C", which initData
                    // shows as is.
                    intent.putExtra(InvitationCodeActivity.INVITAION_PLACE, user.getProvince() + "-" + user.getCity() + "-" + user.getArea());
                }
                startActivity(intent);
                finish();
            } else {
                showToast("绑定成功");
                // The only path in this activity that sets LoginedState.
                LoginController.getInstance().setState(new LoginedState());
                finish();
            }
        }
    }

    private void requestWriteInvitationCode() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", token);
        map.put("invitationCode", dataHandler.invitationCode.get());
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().postInvitationCode(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // Code done; if the region is still pending, its success will make the
                        // final toMainPage call.
                        isSendInvitationCode = true;
                        toMainPage();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                        dataHandler.loading.set(false);
                        LoginController.getInstance().setState(new LogoutState());
                    }
                });
    }

    private void toMainPage() {
        // When one input was pre-filled, its flag was already set in initData, so one success is
        // enough. With a code passed in the intent, for example, a successful region save alone
        // leads to requestUser.
        if (isSendInvitationCode && isSaveRegion) {
            requestUser();
        }
    }

    private void toBindPhonePage() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    private void toUpgradeVip() {
        // Only inputs that are still enabled are validated, because disabled ones were filled from
        // the intent.
        if (binding.tvSelectArea.isEnabled() && !hasChoicedArea()) {
            dataHandler.tip.set("请选择省市区");
            return;
        }
        if (binding.etInvitationCode.isEnabled() && !hasInvitationCode()) {
            dataHandler.tip.set("请填写邀请码");
            return;
        }

        dataHandler.loading.set(true);
        dataHandler.loadingText.set("数据发送中...");

        // Both requests may be in flight at once; the order they finish in does not matter because
        // toMainPage checks both flags.
        if (binding.tvSelectArea.isEnabled()) {
            requestSaveRegion();
        }
        if (binding.etInvitationCode.isEnabled()) {
            requestWriteInvitationCode();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }


    public class DataHandler {
        /**
         * -1 means no selection; assignAreaId sets all three ids together.
         */
        public int provinceId = -1;
        public int cityId = -1;
        public int areaId = -1;

        /**
         * Placeholder text shown until the picker writes "province-city-area".
         */
        public ObservableField<String> selectedArea = new ObservableField<>("请选择你所在的省市区");
        public ObservableField<String> invitationCode = new ObservableField<>();
        public ObservableField<String> tip = new ObservableField<>();
        //把data设置为全局变量
        public List<Location> location;
        public ObservableBoolean loading = new ObservableBoolean(false);
        public ObservableField<String> loadingText = new ObservableField<>("数据加载中");
    }

    public class ClickHandler {
        public void onClickSelectArea(View view) {
            // A tap before the lists are ready only shows a toast.
            if (isLoadData) {
                openAreaSelector();
            } else {
                ToastUtils.showShort("正在加载省市区数据");
                isTap = true;
            }
        }

        public void onClickToUpgradeVip(View view) {
            toUpgradeVip();
        }
    }


    /**
     * True once any id is set, which after assignAreaId means all three are set.
     */
    public boolean hasChoicedArea() {
        return dataHandler.provinceId != -1 || dataHandler.cityId != -1 || dataHandler.areaId != -1;
    }

    /**
     * A null or empty code counts as missing.
     */
    public boolean hasInvitationCode() {
        return !TextUtils.isEmpty(dataHandler.invitationCode.get());
    }

    public interface IRequest {
        void execute();
    }


}
