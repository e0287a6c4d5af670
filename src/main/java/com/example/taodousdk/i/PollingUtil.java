package com.example.taodousdk.i;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a task again and again on a handler, every interval ms, until stopped.
 */
public class PollingUtil {
    private final Handler handler;
    private final Map<Runnable, Runnable> loops = new HashMap<>();

    public PollingUtil(Handler handler) {
        this.handler = handler;
    }

    /** Runs task every intervalMs; at once as well when runNow. A running loop of task is replaced. */
    public void start(final Runnable task, final int intervalMs, boolean runNow) {
        stop(task);
        Runnable loop = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (loops.get(task) == this) {
                    handler.postDelayed(this, intervalMs);
                }
            }
        };
        loops.put(task, loop);
        if (runNow) {
            handler.post(loop);
        } else {
            handler.postDelayed(loop, intervalMs);
        }
    }

    public void stop(Runnable task) {
        Runnable loop = loops.remove(task);
        if (loop != null) {
            handler.removeCallbacks(loop);
        }
    }
}
