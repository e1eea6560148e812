/*
 * Holds one calendar-provider event as plain values: the constructor fixes the title, texts,
 * times, reminder lead and repeat rule. The id stays 0 until CalendarProviderManager sets it after
 * an insert or while reading rows. The reminder list starts empty and is filled by that manager
 * through the list getReminders returns.
 */
package campus.qxb_calendar.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * An event of the calendar provider, with the reminders set on it.
 */
public class CalendarEvent {
    /**
     * Not final, because the row id only exists once the provider has stored or returned the
     * event; 0 until then.
     */
    private long id;
    private final String title;
    private final String description;
    private final String eventLocation;
    private final long start;
    private final long end;
    /**
     * Only read when adding an event; events built from provider rows carry 0 here.
     */
    private final int advanceTime;
    private final String rRule;
    /**
     * getReminders returns this very list, so callers add to it in place; queryAccountEvent
     * appends one entry per reminder row found.
     */
    private final List<EventReminders> reminders = new ArrayList<>();

    /**
     * advanceTime: minutes before the start at which the reminder fires; rRule: the repeat rule, or null.
     */
    public CalendarEvent(String title, String description, String eventLocation, long start, long end,
                         int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public long getId() {
        return id;
    }

    /**
     * Package-private so that only the manager, which knows the provider row id, can set it.
     */
    void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }

    public List<EventReminders> getReminders() {
        return reminders;
    }

    /**
     * A reminder, by the event it belongs to.
     */
    public static class EventReminders {
        /**
         * The event id column of a reminder row, so it equals the owning event's id rather than
         * naming the reminder itself.
         */
        private final long reminderEventID;

        public EventReminders(long reminderEventID) {
            this.reminderEventID = reminderEventID;
        }

        public long getReminderEventID() {
            return reminderEventID;
        }
    }
}
