// The start: runs the app under Robolectric as the launcher would start it, against the stand-in backend,
// and shows what is on screen (target/screens/start.png and the visible texts).
package com.qx.qx_android.host;

import android.os.Looper;

import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.stub.backend.StubBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new StubBackend("stubs/data/backend.json");
        System.setProperty("qx.api.url", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("screenshot: " + Screen.shoot(activity, "start").getAbsolutePath());
        System.out.println("on screen: " + Screen.texts(activity.getWindow().getDecorView()));
        for (String line : backend.getLog()) {
            System.out.println("backend: " + line);
        }
    }
}
