/*
 * Date arithmetic in the device's default time zone: a day count since local 1970, a calendar-day
 * comparison, delays to minute and six-minute boundaries, and a fixed timestamp format. The two
 * public delay methods share msUntilBoundary and choose its branch with condition 1001 or 1002.
 * Every method builds a fresh Calendar or SimpleDateFormat per call, so no formatter is shared
 * between threads.
 */
package com.brivorio;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helper utils for common date tasks etc
 */
public final class TimeUtils {

    /**
     * Calculate the total days since Jan 1, 1970. Rounds up.
     */
    public static long daysSince1970(long date) {
		// Any failure, including a parse error, returns 0.
		long days = 0;
		try {
			// "1970" is parsed in the default time zone, so the reference is local midnight and
			// the count shifts with the zone offset. With 1.5 days after it, the quotient is 1,
			// the remainder is positive, and the result is 2.
			Date d70 = new SimpleDateFormat("yyyy", Locale.getDefault()).parse("1970");
			long t70 = d70.getTime();
			// get the modulus of the days
			long mod = (date - t70) / DateUtils.DAY_IN_MILLIS;
			// get any remainder to the margin days
			if ((date - t70) % DateUtils.DAY_IN_MILLIS > 0)
				days = mod + 1;
			else
				days = mod;
		} catch (Throwable t) {
			// if any failure occurs, we'll return zero
		}
		// A date exactly on a local midnight, such as 2 January 1970 00:00, leaves no remainder
		// and returns 1. Before 1970, -1.5 days gives -1, because the quotient truncates toward
		// zero and a negative remainder adds nothing.
		return days;
	}

    /**
     * Returns milliseconds to the next boundary; any condition other than 1001 or 1002 gives 0.
     */
    private static long msUntilBoundary(long now, int condition) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // index of the current six-minute slot of the day, counted from 1
        int slot = calendar.get(Calendar.HOUR_OF_DAY);
        slot *= 10;
        // At 13:47 the slot index is 130 + 7 + 1 = 138.
        slot += calendar.get(Calendar.MINUTE) / 6 + 1;
        int second = calendar.get(Calendar.SECOND);

        int delay = 0;
        // Neither branch returns 0 on an exact boundary: at 13:42:00 the 1002 branch gives the
        // full 360 s and the 1001 branch gives 60 s.
        if (condition == 1002) {
            // At 13:47:20, 47 % 6 = 5, so 360 - (300 + 20) = 40 s, giving 40000 ms.
            delay = 360 - (calendar.get(Calendar.MINUTE) % 6 * 60 + second);
        } else if (condition == 1001) {
            // At hh:mm:20 this is 40 s; when the slot index is a multiple of 6 (138 is) a further
            // 60 s is added, giving 100 s.
            delay = 60 - second % 60;
            // At 13:41:20 the slot index is 137, not a multiple of 6, so only the 40 s remain.
            if (slot % 6 == 0) {
                delay += 60;
            }
        }

        // Converts seconds to milliseconds; the largest value, 360 s, stays far inside int range.
        delay *= 1000;
        return delay;
    }

    /**
     * Compares the calendar day: year and day of year.
     */
    public static boolean isSameDay(long date1, long date2) {
        long day1 = calendarDay(date1);
        long day2 = calendarDay(date2);
        return day1 == day2;
    }

    public static long msUntilNextMinute(long now) {
        return msUntilBoundary(now, 1001);
    }

    public static long msUntilNextSixMinuteSlot(long now) {
        return msUntilBoundary(now, 1002);
    }

    /**
     * Formats a time as yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String format(long timeMs) {
        // Locale.US keeps the digits ASCII whatever the device locale. A new formatter per call
        // avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMs));
    }

    private static int calendarDay(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        // Day of year is at most 366, below 1000, so each date maps to a unique number; 5 January
        // 2026 gives 2026005.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
