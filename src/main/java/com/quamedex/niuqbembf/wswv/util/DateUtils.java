/*
 * Measures the distance from today to a date in calendar days by cutting both to local midnight
 * and dividing the gap by one day's milliseconds.
 */
package com.quamedex.niuqbembf.wswv.util;

import java.util.Calendar;
import java.util.Date;

/** Calendar-day arithmetic. */
public class DateUtils {

    /** Whole calendar days from today to the date: past < 0, today 0, null 0. */
    public static long dayDiff(Date date) {
        if (date == null) {
            return 0;
        }
        // Rounding instead of truncating absorbs 23- or 25-hour days around clock changes: a
        // 23-hour gap gives 0.958, which rounds to 1.
        return Math.round((startOfDay(date) - startOfDay(new Date())) / 86400000d);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
