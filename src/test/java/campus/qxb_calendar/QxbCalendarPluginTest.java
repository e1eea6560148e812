/*
 * Drives the calendar plugin's method channel through the Flutter view of the main activity's home
 * fragment, with a calendar content provider installed under CalendarContract.AUTHORITY. Each call
 * collects the plugin's answer from the result callback. The first test walks through one
 * reminder: it is added, queried, deleted and queried again, in that order, and then invalid input
 * and an unknown method are tried. The second test leaves the calendar permissions ungranted and
 * checks both the answer and the permission request that gets started.
 */
package campus.qxb_calendar;

import android.Manifest;
import android.provider.CalendarContract;

import com.qx.qx_android.AppTest;
import com.qx.qx_android.host.CalendarProviderStandIn;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QxbCalendarPluginTest extends AppTest {
    private static final String CHANNEL = "qxb_calendar_method_channel";

    /**
     * The Flutter home's view, where GeneratedPluginRegistrant registered the calendar plugin.
     */
    private FlutterView flutter() {
        // CalendarProviderStandIn answers the calendar queries and inserts the plugin makes.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is looked up with its class name as the tag.
        return ((HomeFlutterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFlutterFragment.class.getName())).getFlutterView();
    }

    private static Object call(FlutterView view, String method, Map<String, Object> args) {
        // The list collects whatever the result callback receives.
        final List<Object> answers = new ArrayList<>();
        view.invokeMethod(CHANNEL, new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answers.add(errorCode);
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        });
        // The answer has to arrive before invokeMethod returns; if it does not, the list is empty
        // and get(0) throws IndexOutOfBoundsException.
        return answers.get(0);
    }

    @Test
    public void addsQueriesAndDeletesAReminder() {
        FlutterView view = flutter();
        // Calendar access is granted only here, after the activity is set up, and only for this
        // test.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Map<String, Object> args = new HashMap<>();
        args.put("title", "双十二秒杀");
        args.put("description", "提醒");
        args.put("startTime", 1765500000);
        // Times are in seconds, one hour after the start (1765503600 − 1765500000 = 3600).
        args.put("endTime", 1765503600);
        args.put("clickURL", "qxrouter://qxb/base/webSurf?url=x");

        assertEquals(1, ((Map<?, ?>) call(view, "addCalendarEvent", args)).get("code"));
        // The query runs after the add, so the reminder already exists when it is checked.
        assertEquals("日历提醒已存在", ((Map<?, ?>) call(view, "queryCalendarEvent", args)).get("msg"));
        assertEquals(1, ((Map<?, ?>) call(view, "deleteCalendarEvent", args)).get("code"));
        // Once the reminder is deleted, the query answers with code 0.
        assertEquals(0, ((Map<?, ?>) call(view, "queryCalendarEvent", args)).get("code"));
        assertEquals("notImplemented", call(view, "unknown", args));
        assertEquals("Android " + android.os.Build.VERSION.RELEASE, call(view, "getPlatformVersion", args));
        args.remove("endTime");
        // Without endTime the add answers with code 0.
        assertEquals(0, ((Map<?, ?>) call(view, "addCalendarEvent", args)).get("code"));
        args.put("endTime", 1765503600);
        args.remove("clickURL");
        // clickURL is optional: with endTime restored, the add answers with code 1 again.
        assertEquals(1, ((Map<?, ?>) call(view, "addCalendarEvent", args)).get("code"));
    }

    @Test
    public void withoutPermissionAnswersNoAuthorisation() {
        FlutterView view = flutter();
        Map<String, Object> args = new HashMap<>();
        // Only a title is given, since the permission check is expected to answer before anything
        // else is read.
        args.put("title", "x");

        assertEquals("没有日历读写授权", ((Map<?, ?>) call(view, "queryCalendarEvent", args)).get("msg"));
        String[] asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_CALENDAR));
    }
}
