package com.yt.news.person_center;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The "my" tab reached as a user does: the app from its launcher, through the splash, to the tab. */
public class MyTab {

    /** Starts the app (the test signed in first) and opens the "my" tab once it shows the assets. */
    public static AppHost open() {
        // the user allows what the splash screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost host = new AppHost().launchApp();
        waitFor(host, () -> host.find("main_tab_my") != null);
        host.tap("main_tab_my");
        waitFor(host, () -> text(host, "tv_today_gold").matches("\\d+"));
        return host;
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
