package com.alnorix.reader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnorix.reader.api.ReadSDK;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The reader as its host starts it, against the server stand-in: ServerRule's server, then
 * ReadSDK.init and start with the app id the server knows; exit afterwards. Use it inside
 * ServerRule (RuleChain).
 */
public class ReaderRule extends ExternalResource {
    public static final String SDK_ID = "yt_reader";
    public static final String APP_ID = "yt_reader_token";
    public static final String APP_KEY = "ytnews";

    public final AppHost host = new AppHost();

    @Override
    protected void before() {
        ReadSDK.init(RuntimeEnvironment.getApplication(), SDK_ID, APP_ID, APP_KEY);
        ReadSDK.start();
    }

    @Override
    protected void after() {
        ReadSDK.exit();
    }

    /** Runs the app (main looper, frames, started activities) until the condition holds. */
    public void waitUntil(BooleanSupplier condition) {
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
    public View waitFor(String key) {
        waitUntil(() -> host.find(key) != null);
        return host.find(key);
    }

    public String text(String idName) {
        View view = host.find(idName);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
