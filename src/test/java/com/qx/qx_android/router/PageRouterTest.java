/*
 * Checks how pages open in the Flutter containers. PageRouter.openPageByUrl starts a container
 * from a caller, and each container's own open method builds an intent that carries a url and
 * params. Each test captures the started intent from the caller's shadow and builds the container
 * from it. It then reads back the container's url, its params and the text its Flutter view shows.
 * An empty url starts nothing and makes openPageByUrl return false.
 */
package com.qx.qx_android.router;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qx.qx_android.container.BoostFlutterCommonActivity;

import com.qx.qx_android.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageRouterTest extends AppTest {

    @Test
    public void openPageByUrlCarriesUrlAndParamsIntoTheContainer() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", "42");

        // True means an activity was started; Robolectric records the intent on the caller instead
        // of launching it.
        assertTrue(PageRouter.openPageByUrl(caller, PageRouter.memberShipGuide, params));

        Intent started = shadowOf(caller).getNextStartedActivity();
        BoostFlutterCommonActivity container = Robolectric.buildActivity(BoostFlutterCommonActivity.class, started)
                .setup().get();
        // The container is built from the captured intent, so these checks prove that the url and
        // the params made it through the intent.
        assertEquals(PageRouter.memberShipGuide, container.getContainerUrl());
        assertEquals(params, container.getContainerUrlParams());
        String shown = container.getFlutterView().getText().toString();
        // The view's text must name the url and the param as key=value, for example shopId=42; the
        // text also serves as the failure message.
        assertTrue(shown, shown.contains(PageRouter.memberShipGuide) && shown.contains("shopId=42"));
    }

    @Test
    public void openPageByUrlWithoutUrlOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();

        // The application is the context here, so the check below reads the application's shadow
        // for any started activity.
        assertFalse(PageRouter.openPageByUrl(app, "", new HashMap<String, Object>()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void containersOpenWithUrlAndParamsAndRegisterThePlugins() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", 5210);
        String[] urls = {"productDetail", "orderList"};
        for (String url : urls) {
            if (url.equals("productDetail")) {
                BoostFlutterCommonActivity.open(caller, url, params);
            } else {
                com.idlefish.flutterboost.containers.BoostFlutterDefaultActivity.open(caller, url, params);
            }
            Intent started = shadowOf(caller).getNextStartedActivity();
            // The two open methods start different activity types that share the
            // BoostFlutterActivity base, so the type to build is chosen from the started
            // component's class name.
            Class<? extends com.idlefish.flutterboost.containers.BoostFlutterActivity> type =
                    started.getComponent().getClassName().endsWith("CommonActivity")
                            ? BoostFlutterCommonActivity.class : com.idlefish.flutterboost.containers.BoostFlutterDefaultActivity.class;
            com.idlefish.flutterboost.containers.BoostFlutterActivity container = Robolectric.buildActivity(type, started).setup().get();
            assertEquals(url, container.getContainerUrl());
            assertEquals(params, container.getContainerUrlParams());
            assertTrue(container.getFlutterView().getText().toString().contains("goodsId=5210"));
            // Every container, of either type, must have the calendar plugin registered on its
            // Flutter view.
            assertTrue(container.getFlutterView().hasPlugin("campus.qxb_calendar.QxbCalendarPlugin"));
        }
    }
}
