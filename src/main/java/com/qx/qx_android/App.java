/*
 * Application subclass that publishes itself through a static accessor, starts the app's
 * third-party libraries once per process in onCreate, and detects when the app returns to the
 * foreground. getInstance only returns this object after onCreate has assigned it. A lifecycle
 * callback counts activities that are started but not yet stopped. Each time that count rises from
 * zero, it records the starting activity as the top activity and posts an AppEnterForegroundEvent
 * on the default RxBus. On termination, cleanup is handed to LoginDataManager.
 */
package com.qx.qx_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.component.state.LoginController;
import com.taobao.sophix.SophixManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import conger.com.base.rxbus.RxBus;
import conger.com.base.utils.Utils;

import io.flutter.view.FlutterMain;

public class App extends Application{
    /**
     * Null until onCreate runs, so callers that run earlier get null from getInstance.
     */
    private static App mInstance ;
    /**
     * Activities started but not yet stopped. Zero means no activity is visible, so the next
     * onActivityStarted counts as entering the foreground.
     */
    private int count = 0;
    /**
     * Changed only by setTopActivity and by a start that moves count off zero; stops and destroys
     * leave it as it is.
     */
    private Activity topActivity;
    private boolean showTbDialog = true;
    public static App getInstance() {
        return mInstance ;
    }

    public boolean isShowTbDialog() {
        return showTbDialog;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(Activity topActivity) {
        this.topActivity = topActivity;
    }

    public void setShowTbDialog(boolean showTbDialog) {
        this.showTbDialog = showTbDialog;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any library is initialised, so code those calls trigger can already reach the
        // instance through getInstance.
        mInstance = this;
        SophixManager.getInstance().queryAndLoadNewPatch();
        FlutterMain.startInitialization(this);
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        ARouter.init(this);
        LoginController.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        Utils.init(this);
        Fresco.initialize(this);
        //二维码扫描初始设置
        ZXingLibrary.initDisplayOpinion(this);
        //初始化浏览器内核
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logger.e("内核加载 "+isX5Core);

            }

            @Override
            public void onCoreInitFinished() {
                Logger.e("内核加载完成 ");
            }
        };

        // Both callbacks only log: whether the X5 core was loaded, and when core init has
        // finished.
        QbSdk.initX5Environment(getApplicationContext(),cb);
        //淘宝
        AlibcTradeSDK.asyncInit(this,new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess() {

            }
        });
        FlutterMain.startInitialization(this);
        // Registered at the end of onCreate, so activity starts before this point are not counted.
        initLifecycleCallbacks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LoginDataManager.getsInstance(this).onTerminate();
    }

    private void initLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: with count at 0, activity A starts, the event is posted and count
                // becomes 1. When A opens B, B starts (count 2) before A stops (count 1), so no
                // event is posted. When the user leaves, B stops and count returns to 0.
                if (count == 0) {
                    //App的前台切换到后台，切回来时走这个方法
                    topActivity = activity;
                    //发送事件
                    RxBus.getDefault().post(new AppEnterForegroundEvent());
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Matches the increment in onActivityStarted. The count only returns to zero after
                // the last visible activity has stopped.
                count--;

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
