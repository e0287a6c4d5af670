package com.yt.news.func;

/**
 * A Runnable whose failure is reported to CrashReporter instead of ending the app.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safetyRun();
        } catch (RuntimeException e) {
            CrashReporter.getInstance().handleCatch(e);
        }
    }

    protected abstract void safetyRun();
}
