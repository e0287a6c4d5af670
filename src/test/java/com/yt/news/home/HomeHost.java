package com.yt.news.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.yt.news.AppHost;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The home tab reached as a user does: the app from its launcher, through the splash, to the main tabs. */
public class HomeHost {

    /** Starts the app (the test signed in first; its permissions granted before) until the main tabs show. */
    public static AppHost openHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost host = new AppHost().launchApp();
        waitFor(host, () -> host.top() != null && host.top().getClass().getSimpleName().equals("MainTabActivity"));
        waitFor(host, () -> host.find("资讯") != null);
        return host;
    }

    /** Runs the app (clock and replies) until the condition holds, at most 20 s of app time. */
    public static void waitFor(AppHost host, BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            host.waitFor(500);
        }
        assertTrue("timed out waiting:\n" + host.screen(), condition.getAsBoolean());
    }

    public static void waitForText(AppHost host, String text) {
        waitFor(host, () -> host.screen().contains(text));
    }

    /** Taps the view with that id name or text once it shows. */
    public static void tapWhenShown(AppHost host, String key) {
        waitFor(host, () -> host.find(key) != null);
        host.tap(key);
    }

    public static boolean isTop(AppHost host, Class<? extends Activity> type) {
        return host.top() != null && host.top().getClass() == type;
    }

    /** The list a row view is in. */
    public static ListView listOf(View view) {
        View v = view;
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        return (ListView) v;
    }

    /** A finger slowly drags up the list by most of its height (the list scrolls on), and lifts. */
    public static void dragUp(AppHost host, ListView list) {
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.9f;
        float end = list.getHeight() * 0.2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        host.waitFor(1000);
    }
}
