/*
 * Bridges Flutter calls on a method channel to the Android calendar provider: Dart code adds,
 * looks up and deletes calendar events by title, and gets back a map holding a numeric code and a
 * message. Registration stores the host activity statically, binds one instance to both a method
 * channel and an event channel, and fills a static event cache from account 1 when calendar write
 * permission is already granted. Lookups and deletes search that cache instead of the provider,
 * and each add reloads it. Every call checks permission first and, without it, answers code 0 and
 * asks the user to grant access.
 */
package campus.qxb_calendar;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import campus.qxb_calendar.calendar.CalendarEvent;
import campus.qxb_calendar.calendar.CalendarProviderManager;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves both channels, so the method handler and the stream handler share its
 * fields.
 */
public class QxbCalendarPlugin implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

  private EventChannel.EventSink eventSink;

  /**
   * Set in registerWith and read by every provider call and permission check, so registration has
   * to happen before any method call arrives.
   */
  private static Activity mActivity;

  /**
   * Static cache of the events queried from account 1; the search by title in deleteCalendarEvent
   * and queryCalendarEvent runs over this list, not over the provider.
   */
  private static List<CalendarEvent> calendarEvents = new ArrayList<>();

  private String[] permissions = new String[]{Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR};

  /**
   * Plugin registration.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final QxbCalendarPlugin instance=new QxbCalendarPlugin();

    // Assigned before checkPermission below, because that check reads mActivity.
    mActivity=registrar.activity();

    final MethodChannel methodChannel = new MethodChannel(registrar.messenger(), "qxb_calendar_method_channel");
    methodChannel.setMethodCallHandler(instance);

    final EventChannel eventChannel = new EventChannel(registrar.messenger(), "qxb_calendar_event_channel");
    eventChannel.setStreamHandler(instance);

    // Without permission the cache stays empty here; queryCalendarEvent fills it later once it is
    // found empty.
    if(checkPermission()){
      calendarEvents.clear();
      List<CalendarEvent> tempList = CalendarProviderManager.queryAccountEvent(mActivity, 1);
      if(null == tempList) return ;
      calendarEvents.addAll(tempList);
    }
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink eventSink) {
    Log.d("EventChannel","calendar_onListen");
    // Each new listener replaces the stored sink.
    this.eventSink = eventSink;
  }

  @Override
  public void onCancel(Object arguments) {

  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    final String method=call.method;

    // Each reply except getPlatformVersion and unknown methods is this map, with keys "code" and
    // "msg".
    final Map<String, Object> resultMap = new HashMap<>(2);

    String title = call.argument(EventCode.TITLE);
    String desc = call.argument(EventCode.DESCRIPTION);
    Integer startTime = call.argument(EventCode.START_TIME);
    Integer endTime = call.argument(EventCode.END_TIME);
    String clickUrl = call.argument(EventCode.CLICK_URL);
    Integer remindOffset = call.argument(EventCode.REMIND_OFFSET);

    String routerPath = "qxrouter://qxb/base/webSurf";

    // The check runs before the switch, so without permission even getPlatformVersion gets the
    // code 0 map; the reply is sent before permissions are requested, so the caller has to retry
    // after the user grants them.
    boolean hasPermission = checkPermission();
    if(!hasPermission){
      resultMap.put("code", 0);
      resultMap.put("msg", "没有日历读写授权");
      Toast.makeText(mActivity.getApplicationContext(), "没日历读写授权" ,Toast.LENGTH_SHORT).show();
      result.success(resultMap);
      mActivity.requestPermissions(permissions,321);
      return;
    }

    switch (method){
      case "addCalendarEvent":{

        String routerWeb = "http://web.example/";
        // The in-app router prefix is swapped for the web address, and the result is stored as the
        // event description. Without a click link the event has no description.
        if (clickUrl != null) clickUrl = clickUrl.replace(routerPath, routerWeb);

        // Dart sends seconds and the provider takes milliseconds: 1700000000 becomes
        // 1700000000000. A missing time becomes 0, which addCalendar rejects with code 0.
        long startTimeMillis = startTime == null ? 0 : startTime.longValue() * 1000;
        long endTimeMillis = endTime == null ? 0 : endTime.longValue() * 1000;
        int codeId = addCalendar(title, clickUrl, startTimeMillis, endTimeMillis);
        String resultMsg = "";

        // Code 0 means rejected input, 1 success, and any other value from the provider call gets
        // the permission message.
        if(codeId == 0){
          resultMsg = "日历提醒失败,参数错误或者其他";
        }else if(codeId == 1){
          resultMsg = "日历提醒成功";
        }else{
          resultMsg = "日历提醒失败,没有日历读写权限";
        }
        resultMap.put("code", codeId);
        resultMap.put("msg", resultMsg);
        result.success(resultMap);
        // The cache is reloaded after every add, successful or not, so a following query or delete
        // can find the new event.
        calendarEvents.clear();
        List<CalendarEvent> tempList = CalendarProviderManager.queryAccountEvent(mActivity, 1);
        if(tempList != null) calendarEvents.addAll(tempList);
        break;
      }
      case "queryCalendarEvent":{
        // Any result other than 1 is reported as code 0.
        int codeId = 0;
        int queryResult = queryCalendarEvent(title);
        if(queryResult == 1){
          codeId = queryResult;
        }
        resultMap.put("code", codeId);
        resultMap.put("msg", codeId == 1 ? "日历提醒已存在" : "日历提醒不存在");
        result.success(resultMap);
        break;
      }
      case "deleteCalendarEvent":{
        int deleteResult = deleteCalendarEvent(title);
        if(deleteResult == 1){
          resultMap.put("code", deleteResult);
          resultMap.put("msg", "删除成功");
        }else{
          resultMap.put("code", deleteResult);
          resultMap.put("msg", "删除失败");
        }
        result.success(resultMap);
        break;
      }
      case "getPlatformVersion":{
        result.success("Android " + android.os.Build.VERSION.RELEASE);
        break;
      }
      default:{
        result.notImplemented();
        break;
      }
    }

  }

  /**
   * Deletes the first cached event whose title equals the given one; an empty cache is not
   * reloaded here, so nothing is deleted until a query or add has filled it.
   */
  private int deleteCalendarEvent(String title){
    int result  = -2;
    if(calendarEvents.size() > 0){
      CalendarEvent deleteOne = null;
      for (CalendarEvent event : calendarEvents) {
        if (event.getTitle().equals(title)) {
          deleteOne = event;
          break;
        }
      }
      if(deleteOne != null){
        long id = deleteOne.getId();
        result = CalendarProviderManager.deleteCalendarEvent(mActivity, id);
        if (result >= 0) calendarEvents.remove(deleteOne);
      }
    }

    // 1 only when the provider deleted the matched event; an empty cache, no matching title or a
    // failed delete give 0. An event the provider refused to delete stays in the cache.
    return result > 0 ? 1 : 0;
  }

  /**
   * Reloads the cache only when it is empty. An event counts as present only if its title matches
   * and one of its reminders carries that event's ID; a matching event without reminders gives 0.
   */
  private int queryCalendarEvent(String title){
    if(calendarEvents.size() == 0){
      List<CalendarEvent> tempList = CalendarProviderManager.queryAccountEvent(mActivity, 1);
      if(tempList != null) calendarEvents.addAll(tempList);
    }
    boolean isExist = false;
    for (CalendarEvent event : calendarEvents) {
      List<CalendarEvent.EventReminders> reminders = event.getReminders();
      if (event.getTitle().equals(title) && reminders != null) {
        for (CalendarEvent.EventReminders reminder : reminders) {
          long reminderID = reminder.getReminderEventID();
          long eventID = event.getId();
          if (eventID == reminderID) {
            isExist = true;
            break;
          }
        }
      }
    }
    return isExist ?  1 : 0;
  }

  private int addCalendar(String title, String desc, long startTime, long endTime) {

    // A zero time means it was missing from the call, so no event is written.
    if (startTime == 0)
      return 0;
    if (endTime == 0)
      return 0;

    // 事件提醒的设定, 提前 5 分钟提醒
    CalendarEvent event = new CalendarEvent(title, desc, "", startTime, endTime, 5, null);

    // The provider's result code goes straight back to onMethodCall, which turns it into the reply
    // message.
    return CalendarProviderManager.addCalendarEvent(mActivity, event);
  }

  private static boolean checkPermission(){
    // Before API 23, permissions are granted at install time, so only newer versions check at
    // runtime; only write permission is checked, though both are requested.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
      return mActivity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }else{
      return true;
    }
  }

  /**
   * Argument keys expected in the map that Dart passes with each method call.
   */
  private class EventCode {
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String START_TIME = "startTime";
    private static final String END_TIME = "endTime";
    private static final String CLICK_URL = "clickURL";
    private static final String REMIND_OFFSET = "remindOffset";
  }

}
