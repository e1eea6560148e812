/*
 * Shows the store page: one vertical list of store items under a header that holds the store info
 * and a two-column grid of benefit cards. A DataManager drives paging and refresh through
 * requestPageData; every page goes to the list endpoint, and page 1 also loads the grid and the
 * store info. A store-info reply with data reloads page 1 of both lists and posts a
 * StatusFontEvent. CheckStoreEvent and ReloadEvent on the RxBus re-request the store info. In each
 * of the three requests, a reply code of UNBIND_PHONE switches the login state to LogoutState
 * instead of showing data.
 */
package com.qx.qx_android.ui.fragmens;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.manager.DataManager;
import com.qx.qx_android.component.rxbus.event.CheckStoreEvent;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.component.rxbus.event.StatusFontEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.FragmentStoreBinding;
import com.qx.qx_android.databinding.HeaderStoreBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Equity;
import com.qx.qx_android.http.bean.Shopkeeper;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import conger.com.base.rxbus.RxSubscriptions;
import conger.com.base.ui.decoration.GridSpaceItemDecoration;
import conger.com.base.ui.fragment.BaseFragment;
import conger.com.base.utils.DensityUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StorePageFragment extends BaseFragment<FragmentStoreBinding> {

    public static StorePageFragment newInstance() {
        return new StorePageFragment();
    }

    /**
     * Created with the fragment so that the main layout and the header layout, bound in initData
     * and setUpHeader, share the same handler instances and the same data.
     */
    private DataHandler dataHandler = new DataHandler();
    private ClickHandler clickHandler = new ClickHandler();

    /**
     * DataManager calls requestPageData for each page it wants; the list reply comes back through
     * setDatas in requestGetMoreShopEquity.
     */
    private final DataManager<Equity> dataManager = new DataManager<Equity>() {
        @Override
        protected void requestPageData(int pageNum, int pageSize) {
            requestGetMoreShopEquity(pageNum, pageSize);
            // The header grid and the store come with the first page only: the store's answer
            // fetches page 1 of the list again, which on a later page would be added to it.
            if (pageNum == 1) {
                requestGetShopEquity(1, 10);
                requestStoreInfomation();
            }
        }

        @Override
        protected void showLoadingView() {

        }

        @Override
        protected void hideLoadingView() {

        }

        @Override
        protected void showEmptyView() {

        }
    };
    /**
     * Header grid cards: image URL, title and subtitle from each Equity; it is replaced as a whole
     * on each reply.
     */
    private final BaseQuickAdapter<Equity, BaseViewHolder> profitAdapter = new BaseQuickAdapter<Equity, BaseViewHolder>(R.layout.view_item_profit) {
        @Override
        protected void convert(BaseViewHolder helper, Equity item) {
            SimpleDraweeView imageView = helper.getView(R.id.draweeView);
            imageView.setImageURI(item.getImg());
            TextView mainTitle = helper.getView(R.id.tv_main_title);
            TextView subTitle = helper.getView(R.id.tv_sub_title);
            mainTitle.setText(item.getTitle());
            subTitle.setText(item.getSubtitle());
        }
    };
    /**
     * Main list rows in the same form; this adapter also carries the header view set by
     * setUpHeader.
     */
    private final BaseQuickAdapter<Equity, BaseViewHolder> storeAdapter = new BaseQuickAdapter<Equity, BaseViewHolder>(R.layout.view_item_store) {
        @Override
        protected void convert(BaseViewHolder helper, Equity item) {
            SimpleDraweeView imageView = helper.getView(R.id.roundedImageView);
            imageView.setImageURI(item.getImg());
            TextView title = helper.getView(R.id.tv_title);
            TextView sub = helper.getView(R.id.tv_sub);
            title.setText(item.getTitle());
            sub.setText(item.getSubtitle());
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setClickHandler(clickHandler);
        binding.setDataHandler(dataHandler);
        // The header is added to storeAdapter before that adapter is attached and before reload
        // starts the first request.
        setUpHeader();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recy.setLayoutManager(manager);
        binding.recy.setAdapter(storeAdapter);

        StatusFontEvent event = new StatusFontEvent();
        // type 0 is posted on creation; the store-info reply later posts an event with the default
        // type.
        event.type = 0;
        RxBus.getDefault().post(event);

        registerRxbusEvent();
        dataManager.setRefreshHeaderView(binding.headerView);
        dataManager.setAdapterAndRecycler(storeAdapter, binding.recy);
        // Reload comes last, after the refresh header and the adapter it feeds are set.
        dataManager.reload();

        profitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Equity item = profitAdapter.getItem(position);
                // An item opens in the web view, titled with its title, only when it has a
                // non-empty click URL.
                if (item != null && !TextUtils.isEmpty(item.getClickUrl())) {
                    X5WebviewActivity.newInstance(getContext(), item.getTitle(), item.getClickUrl());
                }
            }
        });

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Equity item = storeAdapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getClickUrl())) {
                    X5WebviewActivity.newInstance(getContext(), item.getTitle(), item.getClickUrl());
                }
            }
        });

    }

    private void registerRxbusEvent() {
        // Both events only re-request the store info, which in turn reloads page 1 of both lists
        // when the store exists.
        RxSubscriptions.add(RxBus.getDefault().toObservable(CheckStoreEvent.class)
                .subscribe(new Consumer<CheckStoreEvent>() {
                    @Override
                    public void accept(CheckStoreEvent e) throws Exception {
                        requestStoreInfomation();
                    }
                }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(ReloadEvent.class)
                .subscribe(new Consumer<ReloadEvent>() {
                               @Override
                               public void accept(ReloadEvent e) throws Exception {
                                   requestStoreInfomation();
                               }
                           }
                ));
    }

    private void requestStoreInfomation() {
        // The body is JSON {clientId, token, version}; a failed request changes nothing on the
        // page.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_android");
        param.put("token", weixinToken);
        param.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getStoreInformation(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Shopkeeper>>() {
                    @Override
                    public void onSuccess(BaseModel<Shopkeeper> m) {
                        if (m.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            if (m.data != null) {
                                // A store in the reply marks the user as settled in, which the
                                // bound layouts read through isSettleIn; a reply without one sets
                                // it to false.
                                dataHandler.isSettleIn.set(true);
                                dataHandler.store.set(m.data);
                                // Reloads page 1 (10 items) of both the header grid and the list,
                                // so an event-driven store refresh also refreshes the content
                                // below it.
                                requestGetShopEquity(1, 10);
                                requestGetMoreShopEquity(1, 10);
                                StatusFontEvent event = new StatusFontEvent();
                                RxBus.getDefault().post(event);
                            } else {
                                dataHandler.isSettleIn.set(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    private void requestGetShopEquity(int page, int pageSize) {
        // Unlike the store-info request, this body carries page and pageSize but no token.
        Map<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_android");
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getShopEquity(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Equity>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Equity>> m) {
                        if (m.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            // Null data keeps the current grid; otherwise setNewData replaces the
                            // grid rather than adding to it.
                            if (m.data == null) return;
                            profitAdapter.setNewData(m.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    private void requestGetMoreShopEquity(int page, int pageSize) {
        // Same body shape as requestGetShopEquity, sent to the list endpoint that feeds the paged
        // list.
        Map<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_android");
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getMoreShopEquity(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Equity>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Equity>> m) {
                        if (m.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            if (m.data == null) return;
                            // setDatas hands the page to the DataManager, which fills storeAdapter
                            // with it.
                            dataManager.setDatas(m.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    private void setUpHeader() {
        // Inflated with no parent so the root can be handed to storeAdapter as its header and
        // scroll with the list.
        HeaderStoreBinding headerStoreBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_store, null, false);
        headerStoreBinding.setClickHandler(clickHandler);
        headerStoreBinding.setDataHandler(dataHandler);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Two columns with 8dp spacing, converted to pixels for the decoration.
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, DensityUtils.dip2px(getContext(), 8.0F));
        headerStoreBinding.recy.addItemDecoration(decoration);
        headerStoreBinding.recy.setLayoutManager(manager);
        headerStoreBinding.recy.setAdapter(profitAdapter);
        storeAdapter.setHeaderView(headerStoreBinding.getRoot());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    /**
     * Click targets bound from both the main and the header layouts, as both get this instance.
     */
    public class ClickHandler {
        public void onClickSettleIn(View v) {
            toSettleIn();
        }

        public void onClickInvitateStore(View v) {
            toInvitateStore();
        }

        public void onClickToMemberProfit(View v) {
            X5WebviewActivity.newInstance(getContext(), "会员权益", Constants.MEMBER_BENEFITS);
        }
    }

    public class DataHandler {
        /**
         * Starts false, so the page shows the not-settled state until a store-info reply carries a
         * store.
         */
        public ObservableBoolean isSettleIn = new ObservableBoolean(false);
        public ObservableField<Shopkeeper> store = new ObservableField<>();
    }

    private void toSettleIn() {
        // Opens the store invitation page in the web view; toInvitateStore shares the same URL to
        // a WeChat chat instead.
        X5WebviewActivity.newInstance(getContext(), "入驻雀享小店", Constants.INVITATION_STORE_PAGE);
    }

    private void toInvitateStore() {
        WeiXinHelper.getBuilder(getActivity())
                .setTitle("诚邀您加入雀享小店")
                .setDescription("Hi,加入我们，原来还可以这样赚钱哦~")
                .setWebPageUrl(Constants.INVITATION_STORE_PAGE)
                .setPictureThumbPaths(new String[0])
                .build()
                .shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
    }
}
