/*
 * Sends requests through the app's API to the backend that AppTest starts, and checks which
 * BaseObserver callback each answer reaches. A known token's user reaches onSuccess, and an
 * unknown token reaches onFail with the server's message. A WeChat login for an account with no
 * phone answers with code 10001 and still reaches onSuccess. Each request subscribes and then
 * polls an AtomicReference until a callback fills it.
 */
package com.qx.qx_android.http.wrapper;

import android.os.Looper;

import com.google.gson.Gson;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import conger.com.base.net.ApiManager;
import conger.com.base.net.exception.ResultErrorException;
import conger.com.base.net.model.BaseModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest extends AppTest {
    @Test
    public void successReachesOnSuccessAndOtherCodesReachOnFail() {
        // The token comes from the backend's seed data for this phone, so it names an existing
        // user.
        String token = backend.tokenOfPhone("13800000001");
        AtomicReference<Object> success = requestUser(token);
        assertEquals("李店长", ((User) success.get()).getName());

        AtomicReference<Object> failure = requestUser("no-such-token");
        // The failure arrives as a ResultErrorException whose msg field holds the backend's
        // message.
        assertEquals("登录已失效，请重新登录", ((ResultErrorException) failure.get()).msg);
    }

    @Test
    public void unboundPhoneCodeReachesOnSuccess() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("code", "wx-new-account");
        map.put("type", 2);
        // onFail leaves this reference null, so if the answer were routed there, the code check
        // below would throw a NullPointerException after the wait ends.
        final AtomicReference<BaseModel<String>> answer = new AtomicReference<>();
        NET.getApi().wxLogin(body(map))
                .compose(ApiManager.<BaseModel<String>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        answer.set(model);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                    }
                });
        await(answer);
        assertEquals(10001, answer.get().code);
        // The answer's data is a token for an account that the backend now holds without a phone.
        assertNull(backend.user(answer.get().data).get("phone"));
    }

    /**
     * Stores either the User or the ResultErrorException in one reference, so callers can assert
     * on whichever callback ran.
     */
    private AtomicReference<Object> requestUser(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_android");
        map.put("token", token);
        final AtomicReference<Object> result = new AtomicReference<>();
        NET.getApi().getUser(body(map))
                .compose(ApiManager.<BaseModel<User>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> model) {
                        result.set(model.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        result.set(e);
                    }
                });
        await(result);
        return result;
    }

    private static RequestBody body(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Spins for up to 10 seconds, idling the main looper on each turn so that callbacks posted to
     * the main thread run. On timeout it returns quietly and leaves the reference null.
     */
    private static void await(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
