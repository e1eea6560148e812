package com.qx.qx_android;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qx.stub.backend.StubBackend;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in backend, and forgets the app's singletons (and ARouter's start) after
 * each test, as a new process would.
 */
public abstract class AppTest {
    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new StubBackend(dataFile());
        System.setProperty("qx.api.url", backend.start());
    }

    /**
     * The backend's seed data; a test may change it in {@link #data(JsonObject)}.
     */
    private String dataFile() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/backend.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data(data);
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    protected void data(JsonObject data) {
    }

    @After
    public void stopAndForget() throws Exception {
        backend.stop();
        System.clearProperty("qx.api.url");
        for (String name : new String[]{"conger.com.base.rxbus.RxBus#sDefault",
                "com.qx.qx_android.component.LoginDataManager#sInstance",
                "com.qx.qx_android.component.state.LoginController#sInstance",
                "com.qx.qx_android.router.QxRouter#sInstance",
                "com.qx.qx_android.utils.flutter.FlutterEventChannel#sInstance",
                "com.alibaba.android.arouter.launcher.ARouter#hasInit",
                "com.alibaba.android.arouter.launcher._ARouter#hasInit"}) {
            String[] parts = name.split("#");
            Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    /**
     * Lets the requests to the backend answer and the main thread run what they post.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
