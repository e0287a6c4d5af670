package com.yt.news.func.utils;

import java.util.Calendar;

public class TimeUtils {

    private TimeUtils() {
    }

    /** Whether the time (ms) falls on today's date in the default time zone. */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
