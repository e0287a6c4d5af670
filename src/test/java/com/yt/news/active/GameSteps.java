package com.yt.news.active;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.yt.news.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the games' job tests do as the user: start the app, wait for views, tap; and ask the server as the app would. */
public class GameSteps {
    public final AppHost host;

    private GameSteps(AppHost host) {
        this.host = host;
        // Frames come as the clock moves, as on a device: unpaused, Robolectric runs each frame at
        // once, and a pulse that never ends (a ticket's badge) would never give the looper back.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the app from its launcher for the user the test signed in. */
    public static GameSteps launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        return new GameSteps(new AppHost().launchApp());
    }

    public static GameSteps of(AppHost host) {
        return new GameSteps(host);
    }

    /** Runs the app (its clock and replies) until the condition holds, at most 30 s of app time. */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            host.waitFor(200);
        }
        assertTrue("timed out at:\n" + host.screen(), condition.getAsBoolean());
    }

    public void await(String key) {
        until(() -> host.find(key) != null);
    }

    public void tap(String key) {
        await(key);
        host.tap(key);
        host.waitFor(300);
    }

    public String text(String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** A request as the app sends it (the signed-in user's common params added). */
    public static HttpResponseBean post(String path, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return HttpClient.executePost(HttpClient.getBASE_URL() + path, params);
    }
}
