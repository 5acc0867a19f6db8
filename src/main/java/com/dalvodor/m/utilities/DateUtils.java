/*
 * Time helpers built on the system clock and the default locale.
 */
package com.dalvodor.m.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String now(String pattern) {
        // A new SimpleDateFormat is made for each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static long longtime() {
        return System.currentTimeMillis();
    }

    /**
     * Formats a duration with days, hours, minutes and seconds as the four arguments, e.g.
     * " %02d : %02d : %02d : %02d".
     */
    public static String formatDuration(long millis, String format) {
        long seconds = millis / 1000;
        // Example: 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1 second. A
        // negative millis gives negative parts, because Java's % keeps the sign.
        return String.format(format, seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
