/*
 * Shows the user's "mine" page: the profile from the login cache, account figures and a
 * three-column grid of shortcut entries that open web pages, a WeChat share or settings. initData
 * registers the fragment as a login-state listener, binds ClickHandler and DataHandler to the
 * layout, fills the grid and requests account info once. requestUser runs every time the fragment
 * becomes visible, so its bind-phone and invitation checks run again on each return to this page.
 * Login, logout and both network replies all write into the observable fields of the single
 * DataHandler, which the layout reads.
 */
package com.qx.qx_android.ui.fragmens;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.ChangeTabEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.databinding.FragmentPageMineBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Account;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.activities.BindPhoneActivity;
import com.qx.qx_android.ui.activities.InvitationCodeActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.adapter.SettingAdapter;
import com.qx.qx_android.ui.listener.onTapListener;
import com.qx.qx_android.utils.CopyUtils;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import conger.com.base.ui.fragment.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @qxDescription 我的页面
 */

public class MinePageFragment extends BaseFragment<FragmentPageMineBinding> implements ILoginStateListener,onTapListener {

    /**
     * Share-type codes, numbered image 0, web page 1, text 2.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_TEXT = 2;
    private static final int SHARETYPE_WEB = 1;

    public static MinePageFragment newInstance() {
        return new MinePageFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the removal in onDestroyView; onAppLogin and onAppLogout write into
        // dataHandler, so they must only run while it exists.
        LoginDataManager.getsInstance(getContext()).addLoginObsever(this);
        binding.setClickHandler(new ClickHandler());
        // dataHandler has to exist before the layout binding and before any callback or reply,
        // because every one of them dereferences it; seeding it with the cached user lets the page
        // show something before requestUser answers.
        dataHandler = new DataHandler();
        dataHandler.user.set(LoginDataManager.getsInstance(getContext()).getUser());
        binding.setDataHandler(dataHandler);

        //setRecy
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // Three columns: the positions 0 to 5 handled in the click switch below make two rows of
        // three.
        binding.recy.setLayoutManager(manager);
        binding.recy.setAdapter(adapter);

        //setData
        adapter.setNewData(Constants.getSettings());

        // Clicks are routed by position, not by the item, so the order returned by
        // Constants.getSettings must match: 0 share, 1 team, 2 invitation code, 3 promotion
        // location, 4 customer service, 5 settings; any other position does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        toShareStore();
                        break;
                    case 1:
                        X5WebviewActivity.newInstance(getContext(), "我的团队", Constants.MY_TEAMS_PAGE);
                        break;
                    case 2:
                        X5WebviewActivity.newInstance(getContext(), "我的邀请码", Constants.INVITATION_CODE_PAGE);
                        break;
                    case 3:
                        X5WebviewActivity.newInstance(getContext(), "推广所在地", Constants.EXTENTION_PLACE_PAGE);
                        break;
                    case 4:
                        X5WebviewActivity.newInstance(getContext(), "联系客服", Constants.CONTACT_SERVICE_PAGE);

                        break;
                    case 5:
                        toSettinPage();
                        break;
                }
            }
        });

        // Account info is fetched once per initData, while the user is refetched on every
        // visibility change.
        requestAccountInfo();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on each return to this page, so the user data and the bind-phone and
        // invitation-code checks are refreshed after the pages they open are closed.
        requestUser();
    }

    private void toShareStore() {
        // Shares the store invitation page as a web link to a WeChat chat (SESSION), with an empty
        // thumbnail array; StorePageFragment.toInvitateStore builds the same share.
        WeiXinHelper.getBuilder(getActivity())
                .setTitle("诚邀您加入雀享小店")
                .setDescription("Hi,加入我们，原来还可以这样赚钱哦~")
                .setWebPageUrl(Constants.INVITATION_STORE_PAGE)
                .setPictureThumbPaths(new String[0])
                .build()
                .shareWebPageTo(WeiXinHelper.ShareToType.SESSION);

    }

    private void toSettinPage() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_mine;
    }

    /**
     * Null until initData runs; toCopy, toProfilePage and the login callbacks all read through it.
     */
    private DataHandler dataHandler;

    @Override
    public void onAppLogin(User user) {
        // Replacing the field's value makes the bound layout redraw with the new user.
        dataHandler.user.set(user);
    }

    @Override
    public void onAppLogout() {
        // An empty User, not null, is stored so that toCopy and toProfilePage, which call methods
        // on user.get(), still get an object after logout.
        dataHandler.user.set(new User());
        dataHandler.isShowInviationCode.set(false);
        RxBus.getDefault().post(new ChangeTabEvent());
    }

    private void requestUser() {
        // The body is JSON {clientId, token, version}; bindToLifecycle ends the subscription with
        // the fragment's lifecycle, so late replies are not delivered to a dead view.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_android");
        param.put("token", weixinToken);
        param.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getUser(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> model) {
                        // A 10001 code opens the bind-phone page. The data branch below runs
                        // whatever the code is, but checks the user only when that page is not
                        // already opened.
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            toBindPhonePage();
                        }
                        // With data the user is replaced and the invitation-code area shown; a
                        // reply without data hides that area but keeps the current user.
                        if (model.data != null) {
                            dataHandler.user.set(model.data);
                            if (model.code != Constants.BIND_PHONE.UNBIND_PHONE) checkUserData(model.data);
                            dataHandler.isShowInviationCode.set(true);
                        } else {
                            dataHandler.isShowInviationCode.set(false);
                        }
                    }

                    // A failed request leaves the user and the invitation-code flag as they were.
                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    private boolean isAbort;

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void toBindPhonePage() {
        startActivity(new Intent(getContext(), BindPhoneActivity.class));
    }

    /**
     * Checks run in order: with no phone, the bind-phone page opens and nothing else is checked;
     * with a phone, a missing province or upstream invitation opens InvitationCodeActivity,
     * prefilled with whichever values are present. Example: province "A", city "B", area "C",
     * upInvitation empty gives only the place extra "A-B-C". A null user does nothing.
     */
    private void checkUserData(User user) {
        if (user != null) {
            if (TextUtils.isEmpty(user.getPhone())) {//没绑定手机号
                startActivity(new Intent(getContext(), BindPhoneActivity.class));
            } else {
                if (TextUtils.isEmpty(user.getProvince()) || TextUtils.isEmpty(user.getUpInvitation())) {
                    Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
                    if (!TextUtils.isEmpty(user.getUpInvitation())) {
                        intent.putExtra(InvitationCodeActivity.INVITATION_CODE, user.getUpInvitation());
                    }
                    if (!TextUtils.isEmpty(user.getProvince())) {
                        intent.putExtra(InvitationCodeActivity.INVITAION_PLACE, user.getProvince() + "-" + user.getCity() + "-" + user.getArea());
                    }
                    startActivity(intent);
                }
            }
        }
    }

    private void requestAccountInfo() {
        // Same request body as requestUser, sent to the account endpoint.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_android");
        param.put("token", weixinToken);
        param.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().getAccountInfo(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<Account>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<Account> model) {
                        Logger.d("Account");
                        if (model.data != null) {
                            dataHandler.account.set(model.data);
                            Logger.d("Account data "+model.data);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the login callbacks registered in initData.
        LoginDataManager.getsInstance(getContext()).removeLoginObsever(this);
    }

    /**
     * Observable fields read by the layout; isShowInviationCode holds null until the first user
     * reply or logout sets it.
     */
    public class DataHandler {
        public ObservableField<User> user = new ObservableField<>();
        public ObservableField<Boolean> isShowInviationCode = new ObservableField<>();
        public ObservableField<Account> account = new ObservableField<>();
    }

    /**
     * Click targets bound from the layout, each taking the clicked View; onClickLogin does
     * nothing.
     */
    public class ClickHandler {
        public void onClickSetting(View v) {
            toSettinPage();
        }

        public void onClickCopy(View v) {
            toCopy();
        }

        public void onClickCheckX5Core(View v) {
            X5WebviewActivity.newInstance(getContext(), "内核是否加载成功", "http://soft.imtt.qq.com/browser/tes/feedback.html");
        }

        public void onClickToProfile(View v) {
            toProfilePage();
        }

        public void onClickTakeMoney(View v) {
            toWithdrawMoney();
        }

        public void onClickLogin(View v) {

        }
    }

    private void toCopy() {
        // Copies and shows the toast only when the user has a non-empty invitation code.
        if (!TextUtils.isEmpty(dataHandler.user.get().getInvitation())) {
            CopyUtils.copy(getContext(), dataHandler.user.get().getInvitation());
            showToast("复制邀请码成功");
        }
    }

    private void toLoginPage() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void toProfilePage() {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        // Passes the current user to ProfileActivity under the key "PROFILE".
        intent.putExtra("PROFILE", dataHandler.user.get());
        startActivity(intent);
    }

    private void toWithdrawMoney() {
        startActivity(new Intent(getContext(), WithdrawActivity.class));
    }


    /**
     * Filled with Constants.getSettings in initData and shown in the three-column grid.
     */
    private final SettingAdapter adapter = new SettingAdapter(getContext());

    @Override
    public void onTap() {

    }
}
