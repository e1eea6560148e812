/*
 * Forwards native app events to a Flutter event stream and shows native dialogs when a
 * FlutterShowTbPwdDialogEvent arrives. One shared instance serves as the channel's StreamHandler:
 * onListen registers a login observer and RxBus subscriptions, and onCancel removes them. Each
 * handler wraps its event in a map under kEventNameKey, adds any values under kEventParamKey, and
 * sends it to the Flutter sink. The dialog path stores the event and dialog in fields, which the
 * shared click listener reads later. Its buttons post ApplyRouterServiceEvent or
 * FlutterTbPWDFailEvent back onto the bus, and while subscribed this same handler forwards those
 * to Flutter.
 */
package com.qx.qx_android.utils.flutter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qx.qx_android.App;
import com.qx.qx_android.BaseNet;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.component.rxbus.event.ApplyRouterServiceEvent;
import com.qx.qx_android.component.rxbus.event.FlutterShowTbPwdDialogEvent;
import com.qx.qx_android.component.rxbus.event.FlutterTbPWDFailEvent;
import com.qx.qx_android.component.rxbus.event.InterestSuccessEvent;
import com.qx.qx_android.component.rxbus.event.LoginRefreshFlutterEvent;
import com.qx.qx_android.component.rxbus.event.OpenOnlineServiceEvent;
import com.qx.qx_android.component.rxbus.event.RefreshDataEvent;
import com.qx.qx_android.component.rxbus.event.RefreshWebHostEvent;
import com.qx.qx_android.component.rxbus.event.RequestShareProductsEvent;
import com.qx.qx_android.component.rxbus.event.TabEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.utils.GsonUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import conger.com.base.rxbus.RxBus;
import conger.com.base.utils.Utils;

import io.flutter.plugin.common.EventChannel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter's EventChannel calls onListen when the Dart side starts listening and onCancel when it
 * stops, so all registration here follows that lifecycle.
 */
public class FlutterEventChannel implements EventChannel.StreamHandler {
    /**
     * Volatile, so the double-checked locking in getsInstance never hands another thread a
     * reference to a partly constructed object.
     */
    private static volatile FlutterEventChannel sInstance;
    /**
     * Checked at two points: in onListen, where false skips the dialog subscription until the next
     * registration after onCancel, and again on each dialog event.
     */
    private boolean canShowTbPwdDialog = true;
    /**
     * Last accepted dialog event; both dialogs' convertView and the click listener read it instead
     * of taking the event as an argument.
     */
    private FlutterShowTbPwdDialogEvent mTbEvent;
    /**
     * Most recently shown dialog of either kind; the click listener dismisses through this field,
     * so it must be set before any button can be pressed.
     */
    private BaseNiceDialog dialog;


    /**
     * Setting false blocks dialogs at once, because each event rechecks the flag. Setting true
     * only takes effect if the dialog subscription exists, which requires the flag to be true when
     * onListen registers.
     */
    public void setCanShowTbPwdDialog(boolean canShowTbPwdDialog) {
        this.canShowTbPwdDialog = canShowTbPwdDialog;
    }

    /**
     * The lock is taken only while the instance is still null; after creation the unsynchronized
     * first check returns it directly.
     */
    public static FlutterEventChannel getsInstance() {
        if (sInstance == null) {
            synchronized (FlutterEventChannel.class) {
                if (sInstance == null) {
                    sInstance = new FlutterEventChannel();
                }
            }
        }
        return sInstance;

    }
    /**
     * Besides receiving login changes, a non-null value marks that registration has been done;
     * onCancel nulls it so the next onListen registers again.
     */
    private ILoginStateListener loginStateListener;
    /**
     * Holds every RxBus subscription made in onListen. onCancel uses clear, which disposes them
     * but keeps the composite usable, so a later onListen can add to it again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onListen(Object arguments, final EventChannel.EventSink eventSink) {
        // Registration runs only while nothing is registered: on the first call and on the first
        // after onCancel, which releases it. Every listener below keeps the eventSink passed to
        // that call, and later calls only send the foreground event at the end.
        if (loginStateListener == null) {
            // Reports login and logout to Flutter as events with a name only and no params.
            loginStateListener = new ILoginStateListener() {

                @Override
                public void onAppLogin(User user) {

                    HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLoginEvent);
                    eventSink.success(map);
                }

                @Override
                public void onAppLogout() {

                    HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLogoutEvent);
                    eventSink.success(map);
                }
            };
            // Sends the same QXUserLoginEvent name as onAppLogin, so Flutter handles this bus
            // event exactly like a real login.
            subscriptions.add(RxBus.getDefault()
                    .toObservable(LoginRefreshFlutterEvent.class)
                    .subscribe(new Consumer<LoginRefreshFlutterEvent>() {
                        @Override
                        public void accept(LoginRefreshFlutterEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLoginEvent);
                            eventSink.success(map);

                        }
                    })
            );
            // The same listener reference is removed in onCancel, which is why the field is nulled
            // only after that removal.
            LoginDataManager.getsInstance(Utils.getContext()).addLoginObsever(loginStateListener);

            subscriptions.add(RxBus.getDefault()
                    .toObservable(RefreshDataEvent.class)
                    .subscribe(new Consumer<RefreshDataEvent>() {
                        @Override
                        public void accept(RefreshDataEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShouldRefreshEvent);
                            eventSink.success(map);

                        }
                    })

            );
            subscriptions.add(RxBus.getDefault()
                    .toObservable(InterestSuccessEvent.class)
                    .subscribe(new Consumer<InterestSuccessEvent>() {
                        @Override
                        public void accept(InterestSuccessEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShopInterestEvent);
                            eventSink.success(map);

                        }
                    })
            );

            // Passes the tab and the shouldPop flag as "tab" and "pop" inside the params map, so
            // Flutter can switch pages and pop if asked.
            subscriptions.add(RxBus.getDefault()
                    .toObservable(TabEvent.class)
                    .subscribe(new Consumer<TabEvent>() {
                        @Override
                        public void accept(TabEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXChangePageEvent);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("tab", event.getTab());
                            params.put("pop", event.isShouldPop());
                            map.put(FlutterChannelConstans.kEventParamKey, params);
                            eventSink.success(map);
                        }
                    })
            );

            // Uses the same QXAppEnterKeyEvent name that onListen sends at its end, so Flutter
            // sees returning to the foreground and a new listen identically.
            subscriptions.add(RxBus.getDefault()
                    .toObservable(AppEnterForegroundEvent.class)
                    .subscribe(new Consumer<AppEnterForegroundEvent>() {
                        @Override
                        public void accept(AppEnterForegroundEvent event) throws Exception {

                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXAppEnterKeyEvent);
                            eventSink.success(map);

                        }
                    })
            );

            // The fail dialog's main button also posts this event, so a press there reaches
            // Flutter as QXTaoTokenSearch with the value under "taoToken".
            subscriptions.add(RxBus.getDefault()
                    .toObservable(FlutterTbPWDFailEvent.class)
                    .subscribe(new Consumer<FlutterTbPWDFailEvent>() {
                        @Override
                        public void accept(FlutterTbPWDFailEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXTaoTokenSearch);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("taoToken", event.getTbPWD());
                            map.put(FlutterChannelConstans.kEventParamKey, params);
                            eventSink.success(map);
                        }
                    })
            );

            subscriptions.add(RxBus.getDefault()
                    .toObservable(RequestShareProductsEvent.class)
                    .subscribe(new Consumer<RequestShareProductsEvent>() {
                        @Override
                        public void accept(RequestShareProductsEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShareProducts);
                            // The event carries JSON text; GsonUtil turns it into a map that
                            // becomes the params unchanged.
                            Map<String, Object> params = GsonUtil.GsonToMaps(event.getJson());
                            map.put(FlutterChannelConstans.kEventParamKey, params);
                            eventSink.success(map);

                        }
                    })
            );

            subscriptions.add(RxBus.getDefault()
                    .toObservable(RefreshWebHostEvent.class)
                    .subscribe(new Consumer<RefreshWebHostEvent>() {
                        @Override
                        public void accept(RefreshWebHostEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, "com.qx.flutter.updateDomain");
                            Map<String, Object> params = new HashMap<>();
                            // The domain is read from BaseNet.BASE_HOST when the event arrives,
                            // not carried by the event, so Flutter gets the host value current at
                            // that moment.
                            params.put("domain", BaseNet.BASE_HOST);
                            map.put(FlutterChannelConstans.kEventParamKey, params);
                            eventSink.success(map);
                        }
                    })
            );

            subscriptions.add(RxBus.getDefault()
                    .toObservable(OpenOnlineServiceEvent.class)
                    .subscribe(new Consumer<OpenOnlineServiceEvent>() {
                        @Override
                        public void accept(OpenOnlineServiceEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, "com.qx.flutter.onlineService");
                            eventSink.success(map);
                        }
                    })
            );

            // The product dialog's submit button posts this event type too, so while subscribed a
            // press there reaches Flutter as applyRouterService with url, biz and ext.
            subscriptions.add(RxBus.getDefault()
                    .toObservable(ApplyRouterServiceEvent.class)
                    .subscribe(new Consumer<ApplyRouterServiceEvent>() {
                        @Override
                        public void accept(ApplyRouterServiceEvent event) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.applyRouterService);
                            Map<String, Object> params = new HashMap<>();
                            params.put("url", event.getUrl());
                            params.put("biz", event.getBiz());
                            params.put("ext", event.getExt());
                            map.put(FlutterChannelConstans.kEventParamKey, params);
                            eventSink.success(map);
                        }
                    })
            );


            // Checked once at registration: if the flag is false here, no dialog subscription
            // exists until onCancel and another onListen.
            if (canShowTbPwdDialog) {
                subscriptions.add(RxBus.getDefault()
                        .toObservable(FlutterShowTbPwdDialogEvent.class)
                        .subscribe(new Consumer<FlutterShowTbPwdDialogEvent>() {
                            @Override
                            public void accept(FlutterShowTbPwdDialogEvent event) throws Exception {

                                // Both the local flag and the App-level switch must allow dialogs;
                                // otherwise the event is dropped and the current dialog and
                                // mTbEvent stay as they are.
                                if (!canShowTbPwdDialog || !App.getInstance().isShowTbDialog()) {
                                    return;
                                }
                                // The event is kept in a field because the product dialog's
                                // convertView and the shared click listener read it after this
                                // method returns. A newer event replaces it and closes the dialog
                                // of the one before, whose buttons would act on the new fields.
                                if (dialog != null && dialog.getDialog() != null) dialog.getDialog().dismiss();
                                mTbEvent = event;
                                // A failed event opens the fail dialog with its token. A
                                // successful one opens the product dialog only when goods ID and
                                // picture URL are both non-null; otherwise no dialog shows, though
                                // the earlier one is already closed and mTbEvent replaced.
                                if (!event.isPwdSuccess()) {
                                    showTbPwdFailDialog(event.getTbPWD());
                                } else {
                                    if (event.getGoodsID() != null && event.getPictURL() != null) {
                                        showProductDialog();
                                    }
                                }

                            }
                        })
                );
            }

        }
        // Sent on every onListen call, the first one included, after any registration, so Flutter
        // always gets one foreground event per listen.
        HashMap<String, Object> map = new HashMap<>();
        map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXAppEnterKeyEvent);
        eventSink.success(map);
    }



    /**
     * Shown on the support fragment manager of the App's top activity, so that activity must be a
     * FragmentActivity. Outside touches do not close it; only its two buttons do, through the
     * shared listener.
     */
    private void showProductDialog() {
        dialog = NiceDialog.init()
                .setLayoutId(R.layout.view_product_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView iv_cover = holder.getView(R.id.iv_cover);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        // Title and cover come from mTbEvent as it is when the view is converted,
                        // not a copy kept when the dialog was created.
                        tv_title.setText(mTbEvent.getTitle());
                        Glide.with(Utils.getContext()).load(mTbEvent.getPictURL()).into(iv_cover);
                        holder.getView(R.id.btn_submit).setOnClickListener(listener);
                        holder.getView(R.id.btn_cancle).setOnClickListener(listener);
                    }
                })
                .setWidth(300)
                .setDimAmount(0.7f)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(((FragmentActivity) App.getInstance().getTopActivity()).getSupportFragmentManager());
    }

    /**
     * Takes the token as an argument rather than reading mTbEvent, and keeps it in btn_main's tag
     * for the click listener.
     */
    private void showTbPwdFailDialog(String tbPWD) {
        dialog = NiceDialog.init()
                .setLayoutId(R.layout.view_tbpsw_fail_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.btn_cancle).setOnClickListener(listener);
                        View view = holder.getView(R.id.btn_main);
                        // The listener reads this tag back. A null token makes the main button
                        // only close the dialog.
                        view.setTag(tbPWD);
                        view.setOnClickListener(listener);
                    }
                })
                .setWidth(300)
                .setDimAmount(0.7f)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(((FragmentActivity) App.getInstance().getTopActivity()).getSupportFragmentManager());
    }





    /**
     * Undoes onListen: removes the login observer, clears the field so registration can run again,
     * and disposes every bus subscription.
     */
    @Override
    public void onCancel(Object arguments) {
        LoginDataManager.getsInstance(Utils.getContext()).removeLoginObsever(loginStateListener);
        loginStateListener = null;
        subscriptions.clear();
    }


    /**
     * Shared by both dialogs and dispatched on view id; it always acts on the current dialog and
     * mTbEvent fields.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancle:
                    dialog.getDialog().dismiss();

                    break;
                case R.id.btn_submit:
                    dialog.getDialog().dismiss();
                    // Builds the product route params from mTbEvent, with channel from
                    // getChannelType. For example, user type "0" gives channel 2.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("productId", mTbEvent.getGoodsID());
                    params.put("couponID", mTbEvent.getCouponID());
                    params.put("channel", getChannelType(mTbEvent.getUserType()));
                    // Posted on the bus rather than sent directly, so it reaches Flutter through
                    // the ApplyRouterServiceEvent subscription while one is active.
                    RxBus.getDefault().post(new ApplyRouterServiceEvent("qxrouter://qxbflutter/base/native?page=productDetail", params));
                    break;
                case R.id.btn_main:
                    // The tag is the token set in showTbPwdFailDialog. With a token, it is posted
                    // as FlutterTbPWDFailEvent before the dialog closes; without one, the button
                    // only closes it.
                    if (v.getTag() == null) {
                        dialog.getDialog().dismiss();
                    } else {
                        String tbPWD = v.getTag().toString();
                        RxBus.getDefault().post(new FlutterTbPWDFailEvent(tbPWD));

                        dialog.getDialog().dismiss();
                    }
                    break;
            }
        }
    };

    // Maps the user type "0" / "1" to channel 2 / 3; anything else is channel 1
    private int getChannelType(String userType) {
        int channel = 1;
        switch (userType) {
            case "0":
                channel = 2;
                break;
            case "1":
                channel = 3;
                break;
        }
        return channel;
    }
}
