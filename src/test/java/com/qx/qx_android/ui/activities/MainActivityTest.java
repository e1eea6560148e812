package com.qx.qx_android.ui.activities;

import com.qx.qx_android.R;
import com.qx.qx_android.host.Screen;
import com.qx.qx_android.ui.widget.BottomBarLayout;
import com.qx.stub.backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new StubBackend("stubs/data/backend.json");
        System.setProperty("qx.api.url", backend.start());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("qx.api.url");
    }

    @Test
    public void startShowsTheBottomBarWithTheHomeTabSelected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        BottomBarLayout bottom = activity.findViewById(R.id.bottom);
        assertEquals(MainActivity.FIRST, bottom.getCurrentTab());
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Flutter /", "首页", "会员", "活动列表", "我的")));
    }
}
