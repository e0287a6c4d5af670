package com.example.ace.common.analytics;

import com.example.ace.common.statistics.StatisticsHelper;

import java.util.Map;

/** Usage events with attributes; see StatisticsHelper. */
public class EventReporter {

    public static void report(String eventId, Map<String, String> attributes) {
        StatisticsHelper.sendClickStatistics(eventId, attributes);
    }
}
