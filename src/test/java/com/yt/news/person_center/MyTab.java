package com.yt.news.person_center;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;

import java.util.function.BooleanSupplier;

/** The "my" tab reached as a user does: the app from its launcher, through the splash, to the tab. */
public class MyTab {

    /** Starts the app (the test signed in first) and opens the "my" tab once it shows the assets. */
    public static AppHost open() {
        AppHost host = new AppHost().launchApp();
        waitFor(host, () -> host.find("main_tab_my") != null);
        tap(host, "main_tab_my");
        waitFor(host, () -> text(host, "tv_today_gold").matches("\\d+"));
        closeUpdatePrompt(host);
        return host;
    }

    /** Taps the view (by id name or text) and lets the app act on it. */
    public static void tap(AppHost host, String key) {
        host.tap(key);
        host.settle();
    }

    /** The user scrolls the tab down to its tools (help, settings). */
    public static void scrollToTools(AppHost host) {
        NestedScrollView scroll = (NestedScrollView) host.find("scrollView");
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        host.settle();
    }

    /** The tab checks for a newer app version when it shows; the user closes the prompt. */
    public static void closeUpdatePrompt(AppHost host) {
        if (host.find("立即更新") != null && host.find("cancel_btn") != null) {
            tap(host, "cancel_btn");
        }
    }

    /** Runs the app (clock and replies) until the condition holds, at most 20 s of app time. */
    public static void waitFor(AppHost host, BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            host.waitFor(500);
        }
        assertTrue("timed out waiting:\n" + host.screen(), condition.getAsBoolean());
    }

    public static void waitForTop(AppHost host, Class<? extends Activity> type) {
        waitFor(host, () -> host.top() != null && host.top().getClass() == type);
    }

    public static String text(AppHost host, String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
