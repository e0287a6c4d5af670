package com.yt.news.maintab.challenge;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The phone's step counter for the center tab's tests: the steps the step service counted today
 * before the app started (AppHost gives the phone its step counter; AppHost.walk walks).
 */
public final class StepCounter {
    private StepCounter() {
    }

    /** Call before the app starts its step service. */
    public static void install(int walkedToday) {
        RuntimeEnvironment.getApplication().getSharedPreferences("step_service", Context.MODE_PRIVATE).edit()
                .putString("day", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                .putInt("steps", walkedToday)
                .commit();
    }
}
