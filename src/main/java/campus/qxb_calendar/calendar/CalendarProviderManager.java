/*
 * Writes events to and reads them from the Android calendar provider through the ContentResolver.
 * Adding inserts an event row into calendar 1 and then a reminder row tied to the new event id,
 * storing that id back into the CalendarEvent. Querying reads the event rows of one calendar
 * first, then runs one reminder query per event; deleting removes an event row by its id.
 * SecurityException, which the provider throws without calendar permission, is turned into -1 or
 * null in the add, delete and event-reading steps.
 */
package campus.qxb_calendar.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads and writes events with reminders in the system calendar provider.
 */
public class CalendarProviderManager {
    /**
     * Adding always targets this calendar id, whatever calendar queryAccountEvent is asked about.
     */
    private static final long CALENDAR_ID = 1;

    /**
     * Adds the event to calendar 1 with a reminder advanceTime minutes before it starts: 1 when added, 0 for
     * a missing title or times, -1 when the provider refused it (no permission).
     */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        // Example: start 1000 and end 900 return 0 without touching the provider; an end equal to
        // the start passes.
        if (event == null || TextUtils.isEmpty(event.getTitle()) || event.getStart() <= 0 || event.getEnd() < event.getStart()) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, CALENDAR_ID);
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation());
        values.put(CalendarContract.Events.DTSTART, event.getStart());
        values.put(CalendarContract.Events.DTEND, event.getEnd());
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider needs an event time zone for timed events; the device default is used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        if (event.getRRule() != null) {
            values.put(CalendarContract.Events.RRULE, event.getRRule());
        }
        try {
            // A null Uri means no row was stored; the event then keeps id 0.
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (eventUri == null) {
                return -1;
            }
            // The last path segment of the returned Uri is the new event row id, which the
            // reminder row must reference.
            long eventId = ContentUris.parseId(eventUri);
            event.setId(eventId);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, event.getAdvanceTime());
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If this insert fails, the event row already stored stays in the calendar while -1 is
            // returned.
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null ? -1 : 1;
        } catch (SecurityException e) {
            return -1;
        }
    }

    /**
     * The events of the calendar with their reminders, or null when the provider cannot be read.
     */
    public static List<CalendarEvent> queryAccountEvent(Context context, long calId) {
        ContentResolver resolver = context.getContentResolver();
        List<CalendarEvent> events = new ArrayList<>();
        String[] columns = {CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION, CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.RRULE};
        // Try-with-resources closes the cursor on every exit; the column indexes read below follow
        // the order of columns.
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, columns,
                CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{String.valueOf(calId)}, null)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                // Event rows hold no reminder lead, so 0 is passed as advanceTime.
                CalendarEvent event = new CalendarEvent(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getLong(4), cursor.getLong(5), 0, cursor.getString(6));
                event.setId(cursor.getLong(0));
                events.add(event);
            }
        } catch (SecurityException e) {
            return null;
        }
        // Runs after the event cursor is closed, one query per event, so n events cost n+1
        // queries; a null cursor leaves that event without reminders.
        for (CalendarEvent event : events) {
            try (Cursor cursor = resolver.query(CalendarContract.Reminders.CONTENT_URI,
                    new String[]{CalendarContract.Reminders.EVENT_ID},
                    CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(event.getId())}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    event.getReminders().add(new CalendarEvent.EventReminders(cursor.getLong(0)));
                }
            }
        }
        return events;
    }

    /**
     * Deletes the event: the number of events deleted, or -1 when the provider refused it.
     */
    public static int deleteCalendarEvent(Context context, long eventId) {
        try {
            // Returns 0 when no event row had this id.
            return context.getContentResolver().delete(
                    ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
        } catch (SecurityException e) {
            return -1;
        }
    }
}
