package com.example.ace.common.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.CommonUtil;

import java.util.Map;

/**
 * Usage events: an event id with a position label or a map of attributes. They go to the log
 * under the tag "statistics"; no analytics service is joined here.
 */
public class StatisticsHelper {

    private static final String TAG = "statistics";

    public static void sendStatisticsByPosition(String eventId, String position) {
        Log.i(TAG, eventId + " " + position);
    }

    public static void sendClickStatistics(String eventId, Map<String, String> attributes) {
        Log.i(TAG, eventId + " " + (attributes == null ? "{}" : attributes.toString()));
    }

    /** Sends an event and position at most once a day. */
    public static void sendStatisticsToday(String eventId, String position) {
        SharedPreferences prefs = AppContext.getInstance().getContext()
                .getSharedPreferences("statistics_today", Context.MODE_PRIVATE);
        String key = eventId + "|" + position;
        String today = CommonUtil.formatDateLong2String(System.currentTimeMillis());
        if (!today.equals(prefs.getString(key, null))) {
            prefs.edit().putString(key, today).apply();
            sendStatisticsByPosition(eventId, position);
        }
    }
}
