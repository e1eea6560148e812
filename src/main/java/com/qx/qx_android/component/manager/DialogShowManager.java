/*
 * Keeps the show-or-skip state for two coupon dialogs in the private "dialog" SharedPreferences
 * file. The overdue-coupon dialog uses a stored last-shown time and a not-remind flag, both
 * written by callers through the setters; ifShouldPopOverdueCoupon only reads them. The my-coupon
 * dialog is a one-time prompt: a single boolean flips to true in setHasShowMyCouponDialog and is
 * never cleared here.
 */
package com.qx.qx_android.component.manager;

import android.content.Context;
import android.content.SharedPreferences;

import conger.com.base.utils.DateTimeUtil;

/**
 * 专门管理弹窗
 */
public class DialogShowManager {

    //上次弹出过期优惠券弹窗的时间
    public static String SHARED_PRE_COUPON_OVERDUE_TIMER = "SHARED_PRE_COUPON_OVERDUE_TIMER";
    //上次弹出是否不在提醒的状态
    public static String COUPON_OVERDUE_NOT_REMIND_CURRENT_DAY = "COUPON_OVERDUE_NOT_REMIND_CURRENT_DAY";

    /**
     * Key for the one-time my-coupon flag. All three keys live in the same "dialog" file, so
     * renaming one orphans its saved value.
     */
    public static String IF_HAS_SHOW_COUPON_DIALOG = "IF_HAS_SHOW_COUPON_DIALOG";
    /**
     * 四小时（毫秒）
     */
    private static final long OVERDUE_COUPON_OVER_TIME = 4 * 60 * 60 * 1000;

    /**
     * 返回上次弹出的时间
     *
     * @param context
     * @return
     */
    public static long getOverdueCouponDialogTimer(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dialog",
                Context.MODE_PRIVATE);
        // Defaults to 0 when no show time has ever been recorded.
        return sharedPreferences.getLong(SHARED_PRE_COUPON_OVERDUE_TIMER, 0);
    }

    /**
     * 设置上次的弹出时间
     *
     * @param context
     * @param time
     */
    public static void setOverdueCouponDialogTimer(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dialog",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(SHARED_PRE_COUPON_OVERDUE_TIMER, time);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // returns.
        edit.commit();
    }

    /**
     * 今天是否有不在提醒
     *
     * @param context
     * @return
     */
    public static boolean getIfCurrentDayNotRemind(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dialog",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(COUPON_OVERDUE_NOT_REMIND_CURRENT_DAY, false);
    }

    /**
     * 设置今天是否不在提醒
     *
     * @param context
     * @param ifNotRemind
     */
    public static void setIfCurrentDayNotRemind(Context context, boolean ifNotRemind) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dialog",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(COUPON_OVERDUE_NOT_REMIND_CURRENT_DAY, ifNotRemind);
        edit.commit();
    }

    /**
     * 判断是否要显示弹窗
     *
     * @param context
     * @return true 弹窗
     * false 不弹窗
     */
    public static boolean ifShouldPopOverdueCoupon(Context context) {
        long lastDialogTime = getOverdueCouponDialogTimer(context);
        boolean ifCurrentDayNotRemind = getIfCurrentDayNotRemind(context);
        // The dialog is suppressed only when the not-remind flag is set and DateTimeUtil.isToday
        // accepts the stored time. For example, flag true with a time from yesterday returns true,
        // and a fresh install (flag false, time 0) also returns true.
        return !(ifCurrentDayNotRemind && DateTimeUtil.isToday(lastDialogTime));
    }

    /**
     * 判断我的优惠券是否可以弹出
     *
     * @param context
     * @return
     */
    public static boolean ifShouldPopMyCouponDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dialog",
                Context.MODE_PRIVATE);
        // The default false means a never-shown dialog may pop. Once setHasShowMyCouponDialog
        // runs, this stays false.
        return !sharedPreferences.getBoolean(IF_HAS_SHOW_COUPON_DIALOG, false);
    }

    /**
     * 设置已经弹出过了
     *
     * @param context
     */
    public static void setHasShowMyCouponDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dialog",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(IF_HAS_SHOW_COUPON_DIALOG, true);
        edit.commit();
    }

}
