/*
 * Formats dates and tells whether a moment falls on today.
 */
package conger.com.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    public static String formatDate(Date date, String pattern) {
        // A new formatter is made on each call; Locale.CHINA decides the month and weekday names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Whether the moment lies on today's date in this device's time zone.
     */
    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        // Comparing the year and the day of year in the default time zone avoids comparing
        // midnights.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
