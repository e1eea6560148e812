/*
 * Runs the main screen: a bottom bar over four tab slots, one home fragment, a VIP fragment and a
 * mine fragment, switched by taps, by a route path in the launch or new intent, and by bus events.
 * At start it asks the server for resources with key 3. When the reply offers a forced update,
 * that APK is downloaded, its signature is checked against the installed app and the installer is
 * launched. Otherwise, or when that request fails, it asks for key 11 and shows the notices the
 * user hasn't confirmed yet, one dialog at a time. The tab positions, the fragment array and the
 * notice queue fields are shared across these paths.
 */
package com.qx.qx_android.ui.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.qx.qx_android.App;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.ChangeTabEvent;
import com.qx.qx_android.component.rxbus.event.FlutterShareEvent;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityMainBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.ForceUpdate;
import com.qx.qx_android.http.bean.ResourceBean;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;
import com.qx.qx_android.ui.fragmens.MinePageFragment;
import com.qx.qx_android.ui.fragmens.VipFragment;
import com.qx.qx_android.ui.widget.BottomBarLayout;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.qx.qx_android.utils.AppUtils;
import com.qx.qx_android.utils.StringUtil;
import com.qx.qx_android.utils.VersionUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.sofia.Bar;
import com.yanzhenjie.sofia.Sofia;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import conger.com.base.rxbus.RxBus;
import conger.com.base.rxbus.RxSubscriptions;
import conger.com.base.ui.fragment.SupportFragment;
import conger.com.base.utils.Utils;

import io.flutter.plugin.common.PluginRegistry;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/base/switchTab")
public class MainActivity extends QXBaseActivity<ActivityMainBinding> implements ILoginStateListener, LoginDataManager.onTokenAcceptListener, PluginRegistry {

    /**
     * Indexed by the tab constants; FIRST and SECOND point at the same home fragment instance, so
     * only three distinct fragments exist.
     */
    private SupportFragment[] fragments = new SupportFragment[4];

    /**
     * The home fragment, either found after recreation or newly built in onCreate; onKeyDown hands
     * back presses to it.
     */
    private SupportFragment fragment;

    public final static int FIRST = 0;

    public final static int SECOND = 1;

    public final static int THIRD = 2;

    public final static int FOURTH = 3;

    /**
     * Index of the selected tab. It is written by the tap listener, the TabReloadEvent subscriber
     * and updatePostion, and read when a tab is reselected or a login-gated switch succeeds.
     */
    public int TabPosition = FIRST;

    /**
     * Tab selected before the latest switch; a failed switch puts the bottom bar back on it.
     */
    public int preTabPosition;

    /**
     * Non-null only while an update download is awaited; it is cleared once its own completion
     * arrives, so onDestroy doesn't unregister it a second time.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * The downloaded update waiting for the install permission: installed when the user comes
     * back from its settings page.
     */
    private String installApkUri;

    private Bar statusBar;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press
     * within 2000 ms of it ends the process.
     */
    private long firstTime = 0;

    /**
     * Slide-in animation for the bottom bar, built on first use and reused.
     */
    private TranslateAnimation showAnim;

    /**
     * Slide-out animation for the bottom bar, built on first use and reused.
     */
    private TranslateAnimation hideAnim;

    /**
     * The forced-update dialog while it is shown; downloadApk dismisses and clears it.
     */
    private BaseNiceDialog updateDialog = null;

    /**
     * The notice dialog currently on screen, dismissed by either of its buttons.
     */
    private NiceDialog niceDialog;

    /**
     * Position in resourceListBeans of the notice being shown; set back to 0 whenever a new list
     * arrives or the list runs out.
     */
    private int index = 0;

    /**
     * Notices still to show from the key 11 reply; null when none are queued, in which case
     * setMsgDialog does nothing.
     */
    private List<ResourceBean.ResourceListBean> resourceListBeans = null;

    /**
     * Last route path taken from a bundle by updatePostion.
     */
    @Autowired
    String path;

    /**
     * Route path to tab index; updatePostion trims the path first, so " mine " selects FOURTH (3),
     * and a name not listed leaves the tab alone.
     */
    private static final HashMap<String, Integer> pathMap = new HashMap<String, Integer>() {{

        put("home", FIRST);
        put("shop", SECOND);
        put("pullNew", THIRD);
        put("mine", FOURTH);

    }};

    /**
     * Shared by both buttons of every notice dialog. Either button dismisses the dialog, advances
     * index and shows the next notice, so notices appear one after another in list order. Only
     * submit stores the notice id under "dialogs" in the "msg_dialog" preferences, which the key
     * 11 handler uses to skip it next time.
     */
    View.OnClickListener menuListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_cancle:
                    niceDialog.getDialog().dismiss();
                    index++;
                    setMsgDialog();
                    break;
                case R.id.btn_submit:
                    // The tag is the notice id set in showMsgDialog; with no tag nothing is stored
                    // but the queue still advances.
                    if (view.getTag() != null) {
                        SharedPreferences preferences = Utils.getContext().getSharedPreferences("msg_dialog", Context.MODE_PRIVATE);
                        List<String> tabList = StringUtil.strToList(preferences.getString("dialogs", ""));
                        // When no list comes back from the stored string, a new one is started
                        // with just this id.
                        if (tabList != null) {
                            tabList.add(view.getTag().toString());
                        } else {
                            tabList = new ArrayList<>();
                            tabList.add(view.getTag().toString());

                        }
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("dialogs", StringUtil.listToStr(tabList));
                        // commit writes the preference synchronously, so the id is stored before
                        // the next notice is shown.
                        editor.commit();

                    }
                    niceDialog.getDialog().dismiss();
                    index++;
                    setMsgDialog();
                    break;
            }
        }
    };

    /**
     * Sets up fragments and the bottom bar, then asks for storage permission on newer systems; the
     * dialog turned off here by setCanShowTbPwdDialog(false) is turned on again once the notice
     * flow ends.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().setTopActivity(this);
        setCanShowTbPwdDialog(false);
        // After recreation the home fragment already exists, so the else branch rebuilds the array
        // from the restored fragments instead of creating and loading new ones.
        fragment = findFragment(HomeFlutterFragment.class);

        if (fragment == null) {
            fragment = new HomeFlutterFragment();
            Bundle args = new Bundle();
            // The home fragment is told to open route "/".
            args.putString("route", "/");
            fragment.setArguments(args);
            fragments[FIRST] = fragment;
            fragments[SECOND] = fragment;
            fragments[THIRD] = VipFragment.newInstance();
            fragments[FOURTH] = MinePageFragment.newInstance();
            // FIRST is the tab shown at start; SECOND isn't loaded separately because it is the
            // same instance as FIRST.
            loadMultipleRootFragment(R.id.container, FIRST, fragments[FIRST], fragments[THIRD], fragments[FOURTH]);
        } else {
            fragments[FIRST] = fragment;
            fragments[SECOND] = fragment;
            fragments[THIRD] = findFragment(VipFragment.class);
            fragments[FOURTH] = findFragment(MinePageFragment.class);
        }

        // A tap records both positions and routes the switch through LoginController. Its
        // callback's onSuccess repeats the switch with no callback and reselects TabPosition;
        // onFail moves the bar back to preTabPosition.
        binding.bottom.setOnTabSelectedListener(new BottomBarLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final int prePosition, final int position) {
                preTabPosition = prePosition;
                TabPosition = position;
                LoginController.getInstance().switchTab(MainActivity.this, fragments, position, prePosition, new LoginFailCallBack() {
                    @Override
                    public void onSuccess() {
                        LoginController.getInstance().switchTab(MainActivity.this, fragments, position, prePosition, null);
                        binding.bottom.setCurrentTab(TabPosition);
                    }

                    @Override
                    public void onFail() {
                        binding.bottom.setCurrentTab(preTabPosition);
                    }
                });
                // Runs right away, before either callback, so the status bar font follows the
                // tapped tab.
                onTap(position);
            }

            @Override
            public void onTabReselected() {
                // Posts the current tab; this activity's own subscriber only acts on FIRST and
                // returns when that tab is already current.
                RxBus.getDefault().post(new TabReloadEvent(TabPosition));
            }

            @Override
            public void onReload(int i) {

            }
        });
        // Dark status bar icons over a transparent bar with content drawn beneath it; the handle
        // is kept so onTap can swap the font color.
        statusBar = Sofia.with(this).statusBarDarkFont().invasionStatusBar().statusBarBackground(Color.TRANSPARENT);
        binding.bottom.setCurrentTab(FIRST);
        // The check is strictly greater than M, so API 23 itself skips the request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            requestExternalStoragePermission();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Registers for token and login updates, applies a route from the launch intent, starts the
     * resource chain with the forced-update key 3 and subscribes to bus events.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LoginDataManager.getsInstance(this).addTokenObsever(this);
        LoginDataManager.getsInstance(this).addLoginObsever(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("QxbRouterBundle");
            if (bundle != null) {
                updatePostion(bundle);
            }
        }
        requestGetResource(3);
        registerRxBusEvent();
    }

    /**
     * Dark status bar font on the home tab and light font on every other tab; statusBar is null
     * until onCreate sets it.
     */
    public void onTap(int position) {
        if (statusBar != null) {
            if (position == FIRST) {
                statusBar.statusBarDarkFont();
            } else {
                statusBar.statusBarLightFont();
            }
        }
    }

    /**
     * Back key handling: while the home fragment's share panel index is below 1 the press goes to
     * the fragment and false is returned. Otherwise it is a double press: a press at 10000 ms
     * shows the toast and stores the time, a next press at 11500 ms (1500 ms later) exits, while
     * one at 12500 ms (2500 ms later) only shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null && fragment instanceof HomeFlutterFragment) {
                if (((HomeFlutterFragment) fragment).getSharePanelIndex() < 1) {
                    ((HomeFlutterFragment) fragment).onKeyDown(event);
                    return false;
                }
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                }
                System.exit(0);
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                }
                System.exit(0);
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A route bundle in a later intent switches tabs the same way as at launch; updatePostion
     * copes with a missing bundle.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getBundleExtra("QxbRouterBundle");
        updatePostion(bundle);
    }

    @Override
    public void onAppLogin(User user) {

    }

    @Override
    public void onAppLogout() {
        // Only a toast; tabs aren't changed here, the LoginEvent subscriber handles the fragment
        // stack.
        showToast("账号已退出");
    }

    /**
     * Plugin registry answers report no plugins: false here, and null for the registrar and
     * published values below.
     */
    @Override
    public boolean hasPlugin(String pluginKey) {
        return false;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        return null;
    }

    @Override
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return null;
    }

    @Override
    public void onTokenReceive(String token) {

    }

    /**
     * Four bus subscriptions, each added to RxSubscriptions: tab change, share panel visibility,
     * logout and tab reload.
     */
    private void registerRxBusEvent() {
        RxSubscriptions.add(RxBus.getDefault().toObservable(ChangeTabEvent.class).subscribe(new Consumer<ChangeTabEvent>() {
            @Override
            public void accept(ChangeTabEvent changeTabEvent) throws Exception {
                // Any ChangeTabEvent selects the home tab, whatever the event carries.
                binding.bottom.setCurrentTab(FIRST);
            }
        }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(FlutterShareEvent.class).subscribe(new Consumer<FlutterShareEvent>() {
            @Override
            public void accept(FlutterShareEvent flutterShareEvent) throws Exception {
                // Showing the share panel slides the bottom bar down by its own height (Y from 0
                // to 1 of itself) over 250 ms and hides it; hiding the panel slides it back from 1
                // to 0 and shows it. Fill-after keeps the bar at the animation's end point.
                if (flutterShareEvent.isShow()) {
                    if (hideAnim == null) {
                        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                        hideAnim.setDuration(250);
                        hideAnim.setFillAfter(true);
                    }
                    binding.lvBottom.startAnimation(hideAnim);
                    binding.lvBottom.setVisibility(View.GONE);
                    binding.bottom.setVisibility(View.GONE);
                } else {
                    if (showAnim == null) {
                        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                        showAnim.setDuration(250);
                        showAnim.setFillAfter(true);

                    }
                    binding.lvBottom.startAnimation(showAnim);
                    binding.lvBottom.setVisibility(View.VISIBLE);
                    binding.bottom.setVisibility(View.VISIBLE);
                }
            }
        }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent loginEvent) throws Exception {
                // On logout the fragment stack is popped back to the VIP fragment, keeping that
                // fragment itself.
                if (loginEvent.type == LoginEvent.LOGOUT) {
                    popTo(VipFragment.class, false);
                }
            }
        }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(TabReloadEvent.class).subscribe(new Consumer<TabReloadEvent>() {
            @Override
            public void accept(TabReloadEvent tabReloadEvent) throws Exception {
                // Only reloads of the home tab are handled, and only when another tab is current.
                if (tabReloadEvent.position == FIRST) {
                    if (TabPosition == tabReloadEvent.position) {
                        return;
                    }
                    preTabPosition = TabPosition;
                    // The old TabPosition is passed as the previous tab before it is overwritten,
                    // and no callback is given, so no login-gated retry follows.
                    LoginController.getInstance().switchTab(MainActivity.this, fragments, tabReloadEvent.position, TabPosition, null);
                    TabPosition = tabReloadEvent.position;
                    binding.bottom.setCurrentTab(tabReloadEvent.position);
                    onTap(TabPosition);
                }
            }
        }));

    }

    /**
     * Posts a JSON body with clientId, the app version code and key, bound to the activity's
     * lifecycle. The reply is handled by its keyType, not by the key asked for: 3 offers a forced
     * update, 11 lists notices. An unbound phone code sets the logout state and stops the chain
     * there.
     */
    private void requestGetResource(int key) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("clientId", "qx_android");
        parameters.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        parameters.put("key", key);
        String json = new Gson().toJson(parameters);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getResource(body).compose(ApiManager.getObservableScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseModel<ResourceBean>>() {
            @Override
            public void onSuccess(BaseModel<ResourceBean> resourceBean) {
                int code = resourceBean.code;
                if (code == Constants.BIND_PHONE.UNBIND_PHONE) {
                    LoginController.getInstance().setState(new LogoutState());
                } else {
                    if (resourceBean.data != null) {
                        int keyType = resourceBean.data.getKeyType();
                        switch (keyType) {
                            // forced update
                            case 3:
                                // An empty or missing forced-update list means no update, so the
                                // notices are asked for next.
                                List<ResourceBean.ResourceListBean> forceUpdateList = resourceBean.data.getResourceResVos();
                                if (forceUpdateList != null && forceUpdateList.size() > 0) {
                                    // Only the first entry describes the update.
                                    ResourceBean.ResourceListBean resourceListBean = forceUpdateList.get(0);
                                    showUpdateDialog(new ForceUpdate(resourceListBean.getContent(), resourceListBean.getNewVersion(), resourceListBean.getTitle(), resourceListBean.getUrl()));

                                } else {
                                    requestGetResource(11);
                                }
                                break;
                            // message notifications
                            case 11:
                                List<ResourceBean.ResourceListBean> list = resourceBean.data.getResourceResVos();
                                if (list != null && list.size() > 0) {
                                    // Ids already confirmed by the submit button are read back to
                                    // filter this list.
                                    SharedPreferences preferences = Utils.getContext().getSharedPreferences("msg_dialog", Context.MODE_PRIVATE);
                                    List<String> tabList = StringUtil.strToList(preferences.getString("dialogs", ""));
                                    // Filtering can leave an empty, non-null queue: showMsgDialog
                                    // then finds index 0 not below size 0, lets the suppressed
                                    // dialog show again and clears the queue.
                                    if (tabList != null && tabList.size() > 0) {
                                        resourceListBeans = new ArrayList<>();
                                        for (ResourceBean.ResourceListBean msgBean : list) {
                                            // Ids are compared as strings because the click
                                            // handler stores the tag's toString value.
                                            if (!tabList.contains(String.valueOf(msgBean.getId()))) {
                                                resourceListBeans.add(msgBean);
                                            }
                                        }
                                        index = 0;
                                        setMsgDialog();
                                    } else {
                                        resourceListBeans = list;
                                        index = 0;
                                        setMsgDialog();
                                    }

                                } else {
                                    // No notices at all, so the dialog turned off in onCreate is
                                    // allowed again.
                                    setCanShowTbPwdDialog(true);
                                    resourceListBeans = null;
                                    index = 0;
                                }
                                break;
                        }


                    }
                }
            }

            @Override
            public void onFail(ResultErrorException e) {
                // Without an answer on the forced update the notices are still asked for; without
                // one on the notices the suppressed dialog is allowed again.
                if (key == 3) {
                    requestGetResource(11);
                } else {
                    setCanShowTbPwdDialog(true);
                }
            }
        });
    }


    /**
     * Shows the version, text and title of the update in a 280-wide dialog that a tap outside
     * doesn't close; the update button passes the id returned by AppUtils.downLoadApk to
     * downloadApk, whose receiver matches it.
     */
    private void showUpdateDialog(ForceUpdate forceUpdate) {
        updateDialog = NiceDialog.init().setLayoutId(R.layout.view_update_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView versionName = holder.getView(R.id.tv_version_name);
                TextView updateText = holder.getView(R.id.tv_update_text);
                TextView versionTitle = holder.getView(R.id.tv_version_title);
                versionName.setText(forceUpdate.getNewVersion());
                updateText.setText(forceUpdate.getContent());
                versionTitle.setText(forceUpdate.getTitle());
                holder.getView(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadApk(AppUtils.downLoadApk(context, "更新APP", forceUpdate.getUrl()));
                    }
                });
            }
        }).setWidth(280).setDimAmount(.7f).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }

    /**
     * Swaps the update dialog for a loading dialog and listens for download-complete broadcasts.
     * The receiver only handles the broadcast whose id equals downloadId: it stops listening,
     * reads the file's local URI and installs it, first sending the user to the install-permission
     * screen on API 26 and later when that permission is missing.
     */
    private void downloadApk(final long downloadId) {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("正在加载最新APP...").show();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Dismissed on any completion broadcast, before the id is checked.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                DownloadManager downManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                // -1 is the value when the broadcast carries no id.
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (reference == downloadId) {
                    // This download is done, so the receiver is no longer needed.
                    unregisterReceiver(this);
                    broadcastReceiver = null;

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor c = downManager.query(query);
                    // With no row for the id nothing is installed, but the cursor is still closed
                    // below.
                    if (c.moveToFirst()) {
                        String apkUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (apkUri != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean allow = isHasInstallPermissionWithO(context);
                                if (!allow) {
                                    // From API 26 installing needs the per-app unknown sources
                                    // permission; this opens its settings page for this package,
                                    // and onResume installs once the user comes back from it.
                                    Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(settingsIntent);
                                    installApkUri = apkUri;
                                } else {
                                    openAPK(apkUri);
                                }
                            } else {
                                openAPK(apkUri);
                            }
                        }
                    }
                    c.close();
                }
            }
        };
        // The receiver stays registered until its download finishes or the activity is destroyed.
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * An install parked while the user was on the permission screen runs here once; the field is
     * cleared first, so a later resume won't launch it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (installApkUri != null) {
            String apkUri = installApkUri;
            installApkUri = null;
            openAPK(apkUri);
        }
    }

    @Override
    protected void onDestroy() {
        // Only a receiver still waiting for its download is unregistered here.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Turns the download's local URI into a file path and refuses to install with a toast unless
     * the archive is signed like the running app. From API 24 the file goes through the app's
     * FileProvider authority, otherwise a file URI is used; the installer is opened as a package
     * archive.
     */
    private void openAPK(String apkUri) {
        File file = new File(android.net.Uri.parse(apkUri).getPath());
        String filePath = file.getAbsolutePath();
        if (!isSignedAsCurrentApp(filePath)) {
            showToast("安装包校验失败");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//7.0及以上使用此方法
            uri = FileProvider.getUriForFile(this, "com.qx.qx_android.fileprovider", new File(filePath));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = android.net.Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        // The process is killed right after the installer is started.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The archive must parse, carry signatures and name this app's package. Installed and archive
     * signatures are then compared as sets, so order is ignored: {A} against {A} passes, while an
     * archive with {A, B} against an installed {A} fails. An empty signature list or a missing
     * package also fails.
     */
    private boolean isSignedAsCurrentApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] installed = installedInfo.signatures;
            if (installed == null || installed.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Called only on API 26 and later; a null context counts as no permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Reads "path" from a route bundle and switches to its tab. From FIRST with "mine", preTab is
     * 0 and TabPosition becomes 3, so fragments[3] is shown, fragments[0] hidden and the bar
     * moved; asking for the current tab returns without change.
     */
    private void updatePostion(Bundle bundle) {

        if (bundle != null) {
            path = bundle.getString("path");
            if (path == null) {
                return;
            }
            if (pathMap.containsKey(path.trim())) {
                int preTab = TabPosition;
                TabPosition = pathMap.get(path.trim());
                if (preTab == TabPosition) {
                    return;
                }
                showHideFragment(fragments[TabPosition], fragments[preTab]);
                binding.bottom.setCurrentTab(TabPosition);
            }
        }
    }

    /**
     * Does nothing when no notice queue is pending.
     */
    private void setMsgDialog() {
        if (resourceListBeans == null) {
            return;
        }
        showMsgDialog();


    }

    /**
     * Shows the notice at index with both buttons tagged by its id; once index reaches the end of
     * the queue, the suppressed dialog is allowed again and the queue is cleared.
     */
    private void showMsgDialog() {
        if (index < resourceListBeans.size()) {
            ResourceBean.ResourceListBean bean = resourceListBeans.get(index);
            niceDialog = NiceDialog.init();
            niceDialog.setLayoutId(R.layout.view_msg_alert).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    TextView contentTv = holder.getView(R.id.tv_content);
                    contentTv.setText(bean.getContent());
                    View cancleBtn = holder.getView(R.id.btn_cancle);
                    cancleBtn.setTag(bean.getId());
                    cancleBtn.setOnClickListener(menuListener);
                    View submitBtn = holder.getView(R.id.btn_submit);
                    submitBtn.setTag(bean.getId());
                    submitBtn.setOnClickListener(menuListener);

                }
            }).setDimAmount(.7f).setWidth(280).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
        } else {
            setCanShowTbPwdDialog(true);
            resourceListBeans = null;
            index = 0;
        }
    }

    /**
     * Requests storage write and read permissions; the granted flag isn't acted on here.
     */
    private void requestExternalStoragePermission() {
        RxSubscriptions.add(new RxPermissions(MainActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                }));
    }

}
