/*
 * Builds the home screen: a paged list of recommended shops with a header holding a banner
 * carousel, a blurred backdrop, a navigation grid and a notice grid, under a title bar that fades
 * in as the list scrolls. initData creates the DataHandler, inflates the header, wires the shared
 * DataManager to the list and starts four header requests (banner, notices, store info,
 * navigation). Each request posts client id and version code, binds to the fragment lifecycle and
 * feeds its result into an adapter or an observable field that both layouts bind to. Shop pages
 * reach the list only through DataManager calling requestPageData. Pull-to-refresh re-runs the
 * header requests, and a ReloadEvent on RxBus re-runs only the store request.
 */
package com.qx.qx_android.ui.fragmens;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.manager.DataManager;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.component.rxbus.event.StatusFontEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.FragmentHomeBinding;
import com.qx.qx_android.databinding.HeaderHomeBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Account;
import com.qx.qx_android.http.bean.Banner;
import com.qx.qx_android.http.bean.Navigation;
import com.qx.qx_android.http.bean.Notice;
import com.qx.qx_android.http.bean.Shop;
import com.qx.qx_android.http.bean.Shopkeeper;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.adapter.NavigationAdapter;
import com.qx.qx_android.utils.VersionUtil;
import com.stx.xhb.xbanner.XBanner;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import conger.com.base.rxbus.RxSubscriptions;
import conger.com.base.ui.decoration.GridSpaceItemDecoration;
import conger.com.base.ui.fragment.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.RequestBody;

public class HomePageFragment extends BaseFragment<FragmentHomeBinding> {

    private NavigationAdapter navigationAdapter;
    List<String> datas;
    /**
     * One event instance is reused; its type field records the last font mode posted, so
     * setAnyBarAlpha posts only when the mode actually changes.
     */
    private final StatusFontEvent statusFontEvent = new StatusFontEvent();
    private DataHandler dataHandler;
    private ClickHandler clickHandler = new ClickHandler();
    /**
     * Fills each notice cell with its home image and title; it also renders the two empty Notice
     * placeholders added in setUpHeaderView until real notices arrive.
     */
    private final BaseQuickAdapter noticeAdapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.view_item_notice) {
        @Override
        protected void convert(BaseViewHolder helper, Notice item) {
            ImageView mRiImg = helper.getView(R.id.ri_img);
            TextView mTvNoticeName = helper.getView(R.id.tv_notice_name);
            Glide.with(getContext()).load(item.getHomeImg()).into(mRiImg);
            mTvNoticeName.setText(item.getTitle());
        }
    };
    /**
     * Row adapter for the shop list; setUpHeaderView attaches the home header to it, and
     * DataManager feeds it pages of shops.
     */
    private final BaseQuickAdapter quickAdapter = new BaseQuickAdapter<Shop, BaseViewHolder>(R.layout.view_item_home) {

        @Override
        protected void convert(BaseViewHolder helper, Shop item) {
            TextView mTvStoreAddress = helper.getView(R.id.tv_store_address);
            TextView mTvStoreName = helper.getView(R.id.tv_store_name);
            TextView mTvBusiness = helper.getView(R.id.tv_business);
            CircleImageView civ = helper.getView(R.id.cv_store_image);
            mTvStoreAddress.setText(item.getAddress());
            mTvStoreName.setText(item.getName());
            mTvBusiness.setText(item.getBusiness());
            // Hides the view when the business text is empty and shows it again otherwise, as rows
            // are recycled.
            if (TextUtils.isEmpty(item.getBusiness())) {
                mTvBusiness.setVisibility(View.GONE);
            } else {
                mTvBusiness.setVisibility(View.VISIBLE);
            }
            Glide.with(getContext()).load(item.getImg()).into(civ);
        }
    };

    /**
     * Inflated in setUpHeaderView; the scroll listener, banner setup and onPause/onResume all read
     * it, so it must exist before any of them runs.
     */
    HeaderHomeBinding headerHomeBinding;

    /**
     * 以下为了控制标题栏的渐变
     */
    int scrollY;


    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before setUpHeaderView because the header binding reads this field there;
        // binding it later would leave the header bound to null.
        dataHandler = new DataHandler();
        binding.setDataHandler(dataHandler);
        setUpHeaderView();

        datas = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            datas.add(String.valueOf(i));
        }
        binding.recy.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.recy.setAdapter(quickAdapter);
        binding.recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fade distance is half the banner height. Example: banner 400px gives 200;
                // scrollY 50 gives percent 0.25 and alpha 63; any scrollY of 200 or more caps
                // percent at 1 and alpha at 255.
                final int headerHeight = headerHomeBinding.xbanner.getHeight() / 2;
                scrollY += dy;
                float percent = Math.min(scrollY, headerHeight);
                percent /= headerHeight;
                int alpha = (int) (255 * percent);
                setAnyBarAlpha(alpha);
            }
        });

        // Starts with a fully transparent bar; alpha 0 is also within the light-font threshold, so
        // the font event is posted here if the current mode is 0.
        setAnyBarAlpha(0);

        // DataManager needs the refresh header, adapter and recycler before reload; reload then
        // fetches shop pages through the requestPageData override below.
        dataManager.setRefreshHeaderView(binding.headerView);
        dataManager.setAdapterAndRecycler(quickAdapter, binding.recy);
        dataManager.reload();

        // The four header requests are independent, so their results may arrive and update the
        // header in any order.
        requestGetBanner();
        requestGetNoticeList(1, 10);
        requestStoreInfomation();
        requestNavigation();

        //如果公告点击
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Notice item = (Notice) adapter.getItem(position);
                X5WebviewActivity.newInstance(getContext(), item.getTitle(), item.getTargetUrl());
            }
        });

        registerRxBusEvent();
    }

    private void registerRxBusEvent() {
        // The subscription goes into RxSubscriptions; each ReloadEvent refetches only the store
        // header, not the other sections.
        RxSubscriptions.add(RxBus.getDefault().toObservable(ReloadEvent.class).subscribe(new Consumer<ReloadEvent>() {
            @Override
            public void accept(ReloadEvent reloadEvent) throws Exception {
                requestStoreInfomation();
            }
        }));
    }


    /**
     * Applies one alpha to the status area, store bar and store name. mutate() gives each view its
     * own drawable state, so changing alpha does not alter other users of the same drawable.
     */
    private void setAnyBarAlpha(int alpha) {
        binding.statusView.getBackground().mutate().setAlpha(alpha);
        binding.llStore.getBackground().mutate().setAlpha(alpha);
        binding.tvStoreName.getBackground().mutate().setAlpha(alpha);
        // The store name is shown at any non-zero alpha and hidden only when the bar is fully
        // transparent.
        binding.tvStoreName.setVisibility(alpha != 0 ? View.VISIBLE : View.INVISIBLE);
        // Font mode switches to 1 at alpha 10 or below and back to 0 only at full 255; values from
        // 11 to 254 post nothing. Example: scrolling back from 255 to 100 keeps mode 0, and
        // reaching 8 posts mode 1.
        if (alpha <= 10 && statusFontEvent.type == 0) {
            statusFontEvent.type = 1;
            RxBus.getDefault().post(statusFontEvent);
        }
        if (alpha == 255 && statusFontEvent.type == 1) {
            statusFontEvent.type = 0;
            RxBus.getDefault().post(statusFontEvent);
        }
    }


    private void requestGetBanner() {
        // Client id and version code go as call arguments here, unlike the other requests, which
        // send them in a JSON body.
        Observable<BaseModel<Banner>> observable = NET.getApi().getBanner("qx_android", VersionUtil.getVersionCode(getContext()));
        observable.compose(ApiManager.getObservableScheduler()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Banner>>() {
                    @Override
                    public void onSuccess(BaseModel<Banner> resultModel) {
                        // A missing banner object or banner list leaves the current banner
                        // unchanged; failures are ignored the same way.
                        if (resultModel.data == null || resultModel.data.getBannersList() == null) {
                            return;
                        }
                        setUpBanner(resultModel.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    private void requestNavigation() {
        // Parameters are serialized with Gson into a JSON request body, the same pattern the
        // notice, shop and store requests use.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonParams);
        Observable<BaseModel<List<Navigation>>> observable = NET.getApi().getNavigation(body);
        observable.compose(ApiManager.getObservableScheduler()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Navigation>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Navigation>> result) {
                        // The unbind-phone code resets login state and skips the navigation
                        // update.
                        if (result.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            //都不应该跳转登录页面，并且恢复成未登录状态
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        if (result.data == null) {
                            return;
                        }

                        setUpNavigation(result.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                    }
                });
    }

    /**
     * Called with page 1 and size 10 at start and on refresh; a non-null result replaces the whole
     * notice list, including the placeholders.
     */
    private void requestGetNoticeList(int pageNumber, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("page", pageNumber);
        map.put("pageSize", pageSize);
        map.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonParams);

        Observable<BaseModel<List<Notice>>> observable = NET.getApi().getNoticeList(body);
        observable.compose(ApiManager.getObservableScheduler()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Notice>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Notice>> listresultModel) {
                        if (listresultModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            //都不应该跳转登录页面，并且恢复成未登录状态
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        if (listresultModel.data == null) {
                            return;
                        }
                        noticeAdapter.setNewData(listresultModel.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                    }
                });
    }


    /**
     * 这里被数据管理工具管理
     */
    private void requestGetRecommandShop(int page, int pageSize) {

        // Only DataManager reaches this, through requestPageData, so page and pageSize come from
        // its paging state.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonParams);

        Observable<BaseModel<List<Shop>>> observable = NET.getApi().getRecommendShopList(body);
        observable.compose(ApiManager.getObservableScheduler()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Shop>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Shop>> listresultModel) {
                        if (listresultModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            //都不应该跳转登录页面，并且恢复成未登录状态
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        // The data list is handed to DataManager unchanged, null included;
                        // DataManager decides how the page is added to the list.
                        dataManager.setDatas(listresultModel.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                    }
                });
    }


    private void requestStoreInfomation() {
        // The stored login token identifies whose store to load; the store header is rebuilt from
        // its response.
        final String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", weixinToken);
        map.put("version", VersionUtil.getVersionCode(getContext()));
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonParams);

        Observable<BaseModel<Shopkeeper>> observable = NET.getApi().getStoreInformation(body);
        observable.compose(ApiManager.getObservableScheduler()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Shopkeeper>>() {
                    @Override
                    public void onSuccess(BaseModel<Shopkeeper> model) {
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            //都不应该跳转登录页面，并且恢复成未登录状态
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        // A null store or a failed request both fall back to a placeholder
                        // shopkeeper carrying only a welcome name, so the bound header always
                        // shows a title after any reply.
                        if (model.data != null) {
                            dataHandler.store.set(model.data);
                        } else {
                            final Shopkeeper storeError = new Shopkeeper();
                            storeError.setName("欢迎使用雀享宝");
                            dataHandler.store.set(storeError);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        final Shopkeeper storeError = new Shopkeeper();
                        storeError.setName("欢迎使用雀享宝");
                        dataHandler.store.set(storeError);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay runs only while the fragment is resumed: stopped here and restarted in
        // onResume.
        if (headerHomeBinding.xbanner != null) {
            headerHomeBinding.xbanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerHomeBinding.xbanner != null) {
            headerHomeBinding.xbanner.startAutoPlay();
        }
    }

    private void setUpNavigation(List<Navigation> data) {
        // Replaces the whole navigation grid with the new list.
        navigationAdapter.setNewData(data);
    }

    /**
     * Every listener below closes over this data object and indexes its banner list by position,
     * so each call replaces them and they follow the latest banner list.
     */
    public void setUpBanner(final Banner data) {
        if (data == null) {
            return;
        }
        //设置广告条数据
        headerHomeBinding.xbanner.setBannerData(R.layout.view_banner, data.getBannersList());
        headerHomeBinding.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                String url = data.getBannersList().get(position).getUrl();
                QxRouter.getsInstance(getContext()).navigation(url, data.getBannersList().get(position).getTitle());
            }
        });

        headerHomeBinding.xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((SimpleDraweeView) view).setImageURI(Uri.parse(data.getBannersList().get(position).getImageUrl()));
            }
        });

        /**
         * 控制头部变化
         */
        headerHomeBinding.xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly while a page moves, so the blurred backdrop is
                // requested many times during a swipe, each time with the image of the page at
                // position.
                blurView(data.getBannersList().get(position).getImageUrl());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void blurView(String url) {
        // Loads the image with radius 25 and sampling 25 blur and cross-fades it into the backdrop
        // view behind the header.
        Glide.with(getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 25)))
                .into(headerHomeBinding.ivBlur);
    }


    private void setUpHeaderView() {
        // Inflated with no parent because the root is attached later as the list's header view
        // rather than placed in the fragment layout.
        headerHomeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_home, null, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        navigationAdapter = new NavigationAdapter(getContext());
        headerHomeBinding.grid.setLayoutManager(gridLayoutManager);
        headerHomeBinding.grid.setAdapter(navigationAdapter);
        // Tapping a navigation item routes to its click URL with its title; a null item is
        // ignored.
        navigationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Navigation item = (Navigation) adapter.getItem(position);
                if (item != null) {
                    QxRouter.getsInstance(getActivity()).navigation(item.getClickUrl(), item.getTitle());
                }
            }
        });

        //公告栏
        GridLayoutManager gridNoticeLayoutManager = new GridLayoutManager(getContext(), 2);
        final GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(1, 8);
        headerHomeBinding.gridNotice.addItemDecoration(itemDecoration);
        headerHomeBinding.gridNotice.setLayoutManager(gridNoticeLayoutManager);
        headerHomeBinding.gridNotice.setAdapter(noticeAdapter);
        // Two empty Notice objects give the notice area two cells before the notice request
        // returns.
        List empty = new ArrayList();
        empty.add(new Notice());
        empty.add(new Notice());
        noticeAdapter.setNewData(empty);

        // Both handlers must be set on the header binding too, since the header is a separate
        // binding from the fragment layout.
        headerHomeBinding.setDataHandler(dataHandler);
        headerHomeBinding.setClickHandler(clickHandler);

        quickAdapter.setHeaderView(headerHomeBinding.getRoot());
    }

    /**
     * Observable fields bound by both layouts; requestStoreInfomation sets store, and every set
     * re-renders the bound views.
     */
    public class DataHandler {
        public ObservableField<Account> account = new ObservableField<>();
        public ObservableField<Shopkeeper> store = new ObservableField<>();
    }

    public class ClickHandler {
        /**
         * Bound to the header layout; opens the fixed notice page in the web view with the notice
         * title.
         */
        public void onClickMoreNotice(View view) {
            X5WebviewActivity.newInstance(getContext(), "活动公告", Constants.TAKE_NEW_PAGE);
        }
    }

    /**
     * Paging hooks for the shop list: page requests go to requestGetRecommandShop, while the empty
     * and loading view callbacks do nothing here.
     */
    private final DataManager<Shop> dataManager = new DataManager<Shop>() {

        @Override
        protected void requestPageData(int page, int pageSize) {
            requestGetRecommandShop(page, pageSize);
        }

        @Override
        protected void showEmptyView() {

        }

        @Override
        protected void showLoadingView() {

        }

        @Override
        protected void hideLoadingView() {

        }

        @Override
        public void onRereshData() {
            requestNavigation();
            requestGetBanner();
            requestStoreInfomation();
            requestGetNoticeList(1, 10);
        }
    };

}
