package com.yt.news.func;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * A LiveData observer that skips null values and reports a failing handler to CrashReporter
 * instead of ending the app.
 */
public abstract class SafeObserver<T> implements Observer<T> {

    @Override
    public final void onChanged(@Nullable T t) {
        if (t == null) {
            return;
        }
        try {
            onSafetyChanged(t);
        } catch (RuntimeException e) {
            CrashReporter.getInstance().handleCatch(e);
        }
    }

    public abstract void onSafetyChanged(@Nullable T t);
}
