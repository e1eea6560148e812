/*
 * Keeps login data in a private SharedPreferences file through one process-wide instance and
 * notifies observers of changes. Saving a token calls every token observer with it, saving a
 * non-null user calls every login observer's onAppLogin, and logout clears the whole file and
 * calls onAppLogout. Observers are registered once each and kept until removed or until
 * onTerminate clears both lists. Writes use apply, so they reach disk later but later reads on
 * this instance already see them.
 */
package com.qx.qx_android.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.http.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the login: the WeChat code and token, the user and whether phone, region and invitation code are
 * bound, in SharedPreferences. Login observers hear of a saved user and of a logout; token observers of a
 * saved token.
 */
public class LoginDataManager {
    private static final String PREFS = "login_data";
    private static final String KEY_TOKEN = "weixin_token";
    private static final String KEY_CODE = "weixin_code";
    private static final String KEY_USER = "user";
    private static final String KEY_BIND_PHONE = "bind_phone";
    private static final String KEY_BIND_AREA = "bind_area";
    private static final String KEY_BIND_CODE = "bind_code";
    /**
     * volatile, together with the double check in getsInstance, so no thread sees a partly built
     * instance.
     */
    private static volatile LoginDataManager sInstance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private final List<ILoginStateListener> loginObservers = new ArrayList<>();
    private final List<onTokenAcceptListener> tokenObservers = new ArrayList<>();

    private LoginDataManager(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity passed
        // in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only the context of the first call is used; later calls ignore theirs.
     */
    public static LoginDataManager getsInstance(Context context) {
        if (sInstance == null) {
            synchronized (LoginDataManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginDataManager(context);
                }
            }
        }
        return sInstance;
    }

    public String getWeixinToken() {
        // An empty string, never null, when no token was saved.
        return preferences.getString(KEY_TOKEN, "");
    }

    public void saveWeixinToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
        // Iterates over a copy, so an observer may add or remove itself during the callback
        // without breaking the loop.
        for (onTokenAcceptListener observer : new ArrayList<>(tokenObservers)) {
            observer.onTokenReceive(token);
        }
    }

    public void saveWeixinCode(String code) {
        preferences.edit().putString(KEY_CODE, code).apply();
    }

    /**
     * The stored user, or null when there is none.
     */
    public User getUser() {
        String json = preferences.getString(KEY_USER, null);
        // A missing or empty entry gives null; otherwise Gson rebuilds the User from the stored
        // JSON.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, User.class);
    }

    public void saveUser(User user) {
        // A null value removes the key, so saving null clears the stored user without telling any
        // observer.
        preferences.edit().putString(KEY_USER, user == null ? null : gson.toJson(user)).apply();
        if (user != null) {
            for (ILoginStateListener observer : new ArrayList<>(loginObservers)) {
                observer.onAppLogin(user);
            }
        }
    }

    public void bindPhone(boolean bound) {
        preferences.edit().putBoolean(KEY_BIND_PHONE, bound).apply();
    }

    public void bindArea(boolean bound) {
        preferences.edit().putBoolean(KEY_BIND_AREA, bound).apply();
    }

    public void bindCode(boolean bound) {
        preferences.edit().putBoolean(KEY_BIND_CODE, bound).apply();
    }

    /**
     * Forgets token, code, user and bind flags and tells the login observers.
     */
    public void logout() {
        // clear drops every key of this file: token, code, user and all three bind flags.
        preferences.edit().clear().apply();
        for (ILoginStateListener observer : new ArrayList<>(loginObservers)) {
            observer.onAppLogout();
        }
    }

    public void addLoginObsever(ILoginStateListener listener) {
        // contains compares with equals, so the same observer is never registered twice.
        if (!loginObservers.contains(listener)) {
            loginObservers.add(listener);
        }
    }

    public void removeLoginObsever(ILoginStateListener listener) {
        loginObservers.remove(listener);
    }

    public void addTokenObsever(onTokenAcceptListener listener) {
        if (!tokenObservers.contains(listener)) {
            tokenObservers.add(listener);
        }
    }

    public void removeTokenObsever(onTokenAcceptListener listener) {
        tokenObservers.remove(listener);
    }

    /**
     * The app ends: the observers are let go.
     */
    public void onTerminate() {
        loginObservers.clear();
        tokenObservers.clear();
    }

    public interface onTokenAcceptListener {
        void onTokenReceive(String token);
    }
}
