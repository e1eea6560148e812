package com.qx.qx_android;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qx.stub.backend.StubBackend;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in backend. Each test's app starts as in a new process (the host's
 * ShadowHostApplication forgets the singletons of the test before).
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
    public void stopBackend() {
        backend.stop();
        System.clearProperty("qx.api.url");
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
