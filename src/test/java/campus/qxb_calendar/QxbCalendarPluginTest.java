package campus.qxb_calendar;

import android.Manifest;
import android.app.Activity;
import android.provider.CalendarContract;

import com.qx.qx_android.host.CalendarProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QxbCalendarPluginTest {
    private static final String CHANNEL = "qxb_calendar_method_channel";

    private FlutterView flutter() {
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterView view = new FlutterView(activity, "/");
        QxbCalendarPlugin.registerWith(view.registrarFor("campus.qxb_calendar.QxbCalendarPlugin"));
        return view;
    }

    private static Object call(FlutterView view, String method, Map<String, Object> args) {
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
        return answers.get(0);
    }

    @Test
    public void addsQueriesAndDeletesAReminder() {
        FlutterView view = flutter();
        shadowOf(Robolectric.buildActivity(Activity.class).get().getApplication())
                .grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Map<String, Object> args = new HashMap<>();
        args.put("title", "双十二秒杀");
        args.put("description", "提醒");
        args.put("startTime", 1765500000);
        args.put("endTime", 1765503600);
        args.put("clickURL", "qxrouter://qxb/base/webSurf?url=x");

        assertEquals(1, ((Map<?, ?>) call(view, "addCalendarEvent", args)).get("code"));
        assertEquals("日历提醒已存在", ((Map<?, ?>) call(view, "queryCalendarEvent", args)).get("msg"));
        assertEquals(1, ((Map<?, ?>) call(view, "deleteCalendarEvent", args)).get("code"));
        assertEquals(0, ((Map<?, ?>) call(view, "queryCalendarEvent", args)).get("code"));
        assertEquals("notImplemented", call(view, "unknown", args));
    }

    @Test
    public void withoutPermissionAnswersNoAuthorisation() {
        FlutterView view = flutter();
        Map<String, Object> args = new HashMap<>();
        args.put("title", "x");

        assertEquals("没有日历读写授权", ((Map<?, ?>) call(view, "addCalendarEvent", args)).get("msg"));
    }
}
