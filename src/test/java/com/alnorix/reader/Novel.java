package com.alnorix.reader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The reader as the app opens it: NovelActivity (route /app/novel) started as a route or deep link
 * starts it, in the app whose Application started the reader; and waits on its screens.
 */
public final class Novel {
    public static final String SCREEN = "com.yt.news.person_center.NovelActivity";

    private Novel() {
    }

    public static AppHost open() {
        AppHost host = new AppHost();
        host.start(SCREEN);
        host.settle();
        return host;
    }

    /** Runs the app (main looper, frames, started activities) until the condition holds. */
    public static void waitUntil(AppHost host, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen:\n" + host.screen());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            host.settle();
        }
    }

    /** Waits until a visible view has this text (or id name), and returns it. */
    public static View waitFor(AppHost host, String key) {
        waitUntil(host, () -> host.find(key) != null);
        return host.find(key);
    }

    /** Taps the view once it shows, and lets the app act on it. */
    public static void tap(AppHost host, String key) {
        waitFor(host, key);
        host.tap(key);
        host.settle();
    }

    public static String text(AppHost host, String idName) {
        View view = host.find(idName);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
