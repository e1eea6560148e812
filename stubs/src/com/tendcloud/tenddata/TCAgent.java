// Stand-in for TalkingData's TCAgent (analytics service; not served by a registry).
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Would send analytics to TalkingData; here the events only go to the log.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";
    private static boolean initialized;

    public static void init(Context context) {
        initialized = context != null;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.d(TAG, "report uncaught exceptions: " + report);
    }

    public static void onLogin(String accountId, TDAccount.AccountType type, String name) {
        if (initialized) {
            Log.d(TAG, "login " + accountId + " " + type + " " + name);
        }
    }
}
