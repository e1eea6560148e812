package com.qx.qx_android.component.state;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.TabEvent;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;

import conger.com.base.rxbus.RxBus;
import conger.com.base.ui.activity.BaseActivity;
import conger.com.base.ui.fragment.SupportFragment;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * Knows whether a user is logged in, and puts the login screen before the tabs and pages that need one:
 * the login ends with the LoginEvent that LoginActivity posts when it closes.
 */
public class LoginController {
    private static volatile LoginController sInstance;
    private UserState state = new LogoutState();

    public static LoginController getInstance() {
        if (sInstance == null) {
            synchronized (LoginController.class) {
                if (sInstance == null) {
                    sInstance = new LoginController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts logged in when a token and a user with a phone are stored; follows later logins and logouts.
     */
    public void init(Context context) {
        LoginDataManager data = LoginDataManager.getsInstance(context);
        User user = data.getUser();
        boolean login = !TextUtils.isEmpty(data.getWeixinToken()) && user != null && !TextUtils.isEmpty(user.getPhone());
        setState(login ? new LoginedState() : new LogoutState());
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent event) {
                if (event.type == LoginEvent.LOGIN_SUCCESS) {
                    setState(new LoginedState());
                } else if (event.type == LoginEvent.LOGOUT) {
                    setState(new LogoutState());
                }
            }
        });
    }

    public void setState(UserState state) {
        this.state = state;
    }

    public boolean isLogin() {
        return state.isLogin();
    }

    /**
     * Shows the fragment of the tab at position, hiding that of prePosition, and tells Flutter the tab (home and
     * shop share one Flutter page). The member and mine tabs need a login: while logged out the login screen opens
     * instead, and callBack hears how it ended.
     */
    public void switchTab(BaseActivity activity, SupportFragment[] fragments, int position, int prePosition,
                          LoginFailCallBack callBack) {
        boolean needsLogin = position == MainActivity.THIRD || position == MainActivity.FOURTH;
        if (needsLogin && !isLogin()) {
            if (callBack != null) {
                login(activity, callBack);
            }
            return;
        }
        activity.showHideFragment(fragments[position], fragments[prePosition]);
        RxBus.getDefault().post(new TabEvent(position, true));
    }

    /**
     * Opens the web page, after a login when nobody is logged in.
     */
    public void navigation(final Context context, final String title, final String url, final LoginFailCallBack callBack) {
        if (isLogin()) {
            QxRouter.getsInstance(context).navigation(url, title);
            return;
        }
        login(context, new LoginFailCallBack() {
            @Override
            public void onFail() {
                callBack.onFail();
            }

            @Override
            public void onSuccess() {
                QxRouter.getsInstance(context).navigation(url, title);
                callBack.onSuccess();
            }
        });
    }

    /**
     * Opens the activity, after a login when nobody is logged in (the login screen itself opens only once).
     */
    public void navigation(final Context context, final Class<?> target, final LoginFailCallBack callBack) {
        if (isLogin()) {
            context.startActivity(new Intent(context, target));
            return;
        }
        login(context, new LoginFailCallBack() {
            @Override
            public void onFail() {
                callBack.onFail();
            }

            @Override
            public void onSuccess() {
                if (target != LoginActivity.class) {
                    context.startActivity(new Intent(context, target));
                }
                callBack.onSuccess();
            }
        });
    }

    private void login(Context context, final LoginFailCallBack callBack) {
        RxBus.getDefault().toObservable(LoginEvent.class)
                .filter(new Predicate<LoginEvent>() {
                    @Override
                    public boolean test(LoginEvent event) {
                        return event.type != LoginEvent.LOGOUT;
                    }
                })
                .take(1)
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent event) {
                        if (event.type == LoginEvent.LOGIN_SUCCESS) {
                            callBack.onSuccess();
                        } else {
                            callBack.onFail();
                        }
                    }
                });
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
