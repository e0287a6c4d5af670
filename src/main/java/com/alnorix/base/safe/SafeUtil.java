package com.alnorix.base.safe;

import com.alnorix.base.trace.Logger;

import java.util.concurrent.Callable;

/**
 * Runs code without letting its exceptions escape and hands every caught exception to one
 * listener. Level 1 is a caught exception, level 2 one that would have ended its thread.
 */
public class SafeUtil {
    public static final int LEVEL_CATCH = 1;
    public static final int LEVEL_UNCATCH = 2;

    public interface IExceptionListener {
        void onException(Throwable t, int level);
    }

    private static volatile IExceptionListener sListener;

    public static void setListener(IExceptionListener listener) {
        sListener = listener;
    }

    public static void reportException(Throwable t) {
        reportException(t, LEVEL_CATCH);
    }

    public static void reportException(Throwable t, int level) {
        Logger.printStackTrace(t);
        IExceptionListener listener = sListener;
        if (listener == null) {
            return;
        }
        try {
            listener.onException(t, level);
        } catch (Throwable e) {
            // a failing listener must not throw back into the caller
            Logger.printStackTrace(e);
        }
    }

    public static void runQuietly(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            reportException(t);
        }
    }

    /** Returns the callable's result, or null when it threw. */
    public static Object callQuietly(Callable callable) {
        try {
            return callable.call();
        } catch (Throwable t) {
            reportException(t);
            return null;
        }
    }
}
