/*
 * Prompts the user, at most once every three days, to turn on app notifications when they are off.
 * showNotificationTipDialog checks the system setting first and only then the throttle. The
 * throttle records the current time in the private "push" preferences whenever it allows a prompt.
 * The dialog either opens the app's system settings page or dismisses, and each choice is sent as
 * a statistic event.
 */
package com.qx.qx_android.component.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.qx.qx_android.service.StatisticService;
import com.qx.qx_android.utils.AppUtils;

import conger.com.base.ui.dialog.CommonTipDialog;

import java.util.HashMap;

/**
 * 通知工具
 *
 */

public class NotificationUtils {

    /**
     * Preference key for the last prompt time, in milliseconds since the epoch.
     */
    public static String SHARED_PRE_NOTIFICATION_TIMER = "SHARED_PRE_NOTIFICATION_TIMER";

    /**
     * 隔3天再说
     */
    private static final long NOTIFICATION_OVER_TIME = 3 * 24 * 60 * 60 * 1000;


    public static long getNotificationPopTimer(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("push",
                Context.MODE_PRIVATE);
        // Returns 0 when no prompt was ever shown, so the first check passes.
        return sharedPreferences.getLong(SHARED_PRE_NOTIFICATION_TIMER, 0);
    }

    /**
     * 设置上次的弹出时间
     *
     * @param context
     * @param time
     */
    public static void setNotificationPopTimer(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("push",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(SHARED_PRE_NOTIFICATION_TIMER, time);
        edit.commit();
    }


    /**
     * This is not a pure check: a true result also stores now as the new last-prompt time, so a
     * second call right after returns false.
     */
    public static boolean ifShouldPopNotification(Context context) {
        long lastDialogTime = getNotificationPopTimer(context);
        long currentTime = System.currentTimeMillis();
        // The window is 3*24*60*60*1000 = 259,200,000 ms. For example, a prompt at time T allows
        // the next one only after T + 259,200,000.
        if (currentTime - lastDialogTime > NOTIFICATION_OVER_TIME) {
            setNotificationPopTimer(context, currentTime);
            return true;
        }
        return false;
    }


    /**
     * 弹窗提示
     */
    public static boolean showNotificationTipDialog(final Context context) {
        // The && short-circuits, so the throttle timer only advances when notifications are
        // disabled.
        if (!AppUtils.isNotificationEnabled(context) && ifShouldPopNotification(context)) {
            // One map is reused by both buttons; only its "action" entry changes before each
            // statistic is sent.
            final HashMap map = new HashMap<>();
            CommonTipDialog commonTipDialog = new CommonTipDialog(context);
            commonTipDialog.init(true,false)
                    .setDialogTitle("开启消息通知")
                    .setContent("第一时间获取最新活动消息\n前往系统设置中开启消息通知")
                    .setConfirm("前往开启")
                    .setCancel("以后再说")
                    .setOnClickListener(new CommonTipDialog.OnConfirmListener() {
                        @Override
                        public void clickConfirm() {
                            Intent localIntent = new Intent();
                            // Opens this app's details page in system settings, where
                            // notifications can be switched on.
                            localIntent.setAction(
                                    "android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(
                                    Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(localIntent);
                            map.put("action", "confirm");
                            StatisticService.getsInstance()
                                    .sendStatisticData(context, "open_push_dialog_click", map, 0, false);
                        }

                        @Override
                        public void clickCancel() {
                            map.put("action", "cancel");
                            StatisticService.getsInstance()
                                    .sendStatisticData(context, "open_push_dialog_click", map, 0, false);
                        }
                    });
            commonTipDialog.show();
            // True means a dialog was shown; false means nothing was displayed.
            return true;
        }
        return false;
    }
}
