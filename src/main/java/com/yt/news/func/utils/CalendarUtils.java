package com.yt.news.func.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Reminders in the system calendar: events with a title and description, an alarm some minutes
 * before, optionally repeating daily. The app's events live in its own local calendar account.
 */
public class CalendarUtils {
    private static final String ACCOUNT_NAME = "news_reminder";
    private static final String CALENDAR_NAME = "news_reminder";

    public interface OnCalendarRemindListener {
        enum Status {
            _CALENDAR_ERROR,
            _EVENT_ERROR,
            _REMIND_ERROR
        }

        void onFailed(Status status);

        void onSuccess();
    }

    private CalendarUtils() {
    }

    /** Adds one event from start to end with an alarm remindMinutes before it. */
    public static void addCalendarEventRemind(Context context, String title, String description, long startMillis,
                                              long endMillis, int remindMinutes, OnCalendarRemindListener listener) {
        addEvent(context, title, description, startMillis, endMillis, remindMinutes, null, listener);
    }

    /** Like addCalendarEventRemind, repeating every day. */
    public static void addRepeatCalendarEventRemind(Context context, String title, String description, long startMillis,
                                                    long endMillis, int remindMinutes, OnCalendarRemindListener listener) {
        addEvent(context, title, description, startMillis, endMillis, remindMinutes, "FREQ=DAILY", listener);
    }

    /** Deletes the app's events with this title and description. */
    public static void deleteCalendarEventRemind(Context context, String title, String description,
                                                 OnCalendarRemindListener listener) {
        try {
            ContentResolver resolver = context.getContentResolver();
            for (long id : findEvents(context, title, description, -1)) {
                resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null);
            }
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onFailed(OnCalendarRemindListener.Status._EVENT_ERROR);
            }
        }
    }

    /** Whether the app's calendar holds an event with this title and description starting at startMillis. */
    public static boolean existCalendarEvent(Context context, String title, String description, long startMillis) {
        try {
            return findEvents(context, title, description, startMillis).length > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void addEvent(Context context, String title, String description, long startMillis, long endMillis,
                                 int remindMinutes, String rrule, OnCalendarRemindListener listener) {
        try {
            long calendarId = obtainCalendarId(context);
            if (calendarId < 0) {
                fail(listener, OnCalendarRemindListener.Status._CALENDAR_ERROR);
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            if (rrule == null) {
                event.put(CalendarContract.Events.DTEND, Math.max(endMillis, startMillis));
            } else {
                event.put(CalendarContract.Events.DURATION, "PT" + Math.max(1, (endMillis - startMillis) / 1000) + "S");
                event.put(CalendarContract.Events.RRULE, rrule);
            }
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                fail(listener, OnCalendarRemindListener.Status._EVENT_ERROR);
                return;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            if (context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
                fail(listener, OnCalendarRemindListener.Status._REMIND_ERROR);
                return;
            }
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (RuntimeException e) {
            fail(listener, OnCalendarRemindListener.Status._EVENT_ERROR);
        }
    }

    private static void fail(OnCalendarRemindListener listener, OnCalendarRemindListener.Status status) {
        if (listener != null) {
            listener.onFailed(status);
        }
    }

    private static long[] findEvents(Context context, String title, String description, long startMillis) {
        String selection = CalendarContract.Events.ACCOUNT_NAME + "=? AND " + CalendarContract.Events.ACCOUNT_TYPE + "=? AND "
                + CalendarContract.Events.TITLE + "=? AND COALESCE(" + CalendarContract.Events.DESCRIPTION + ", '')=?";
        String[] args = {ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL, title, description == null ? "" : description};
        if (startMillis >= 0) {
            selection += " AND " + CalendarContract.Events.DTSTART + "=?";
            args = new String[]{args[0], args[1], args[2], args[3], String.valueOf(startMillis)};
        }
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, selection, args, null);
        if (cursor == null) {
            return new long[0];
        }
        try {
            long[] ids = new long[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                ids[i++] = cursor.getLong(0);
            }
            return ids;
        } finally {
            cursor.close();
        }
    }

    /** The id of the app's local calendar, made on first use; -1 when there is no calendar provider. */
    private static long obtainCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT_NAME}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
