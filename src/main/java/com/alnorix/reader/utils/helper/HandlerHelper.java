/*
 * Posts runnables to the main thread or to the shared worker thread through lazily created
 * SafeHandlers held by weak references. When a handler has been collected, a new one is built on
 * the same looper, so tasks still arrive on the right thread.
 */
package com.alnorix.reader.utils.helper;

import android.os.Handler;
import android.os.Looper;

import com.alnorix.base.safe.SafeHandler;
import com.alnorix.reader.utils.GlobalData;

import java.lang.ref.WeakReference;

public class HandlerHelper {
    /**
     * Weak references let idle handlers be collected; both fields are checked and rebuilt without
     * locking.
     */
    private static WeakReference<Handler> mWorkRef, mMainRef;

    public static void postToMain(Runnable task) {
        postToMain(task, 0);
    }

    public static void postToMain(Runnable task, long delayMills) {
        Handler h = null;
        if (mMainRef != null) {
            h = mMainRef.get();
        }

        if (h == null) {
            h = new SafeHandler(Looper.getMainLooper());
            mMainRef = new WeakReference<>(h);
        }

        h.postDelayed(task, delayMills);
    }

    public static void postToWork(Runnable task) {
        postToWork(task, 0);
    }

    public static void postToWork(Runnable task, long delayMills) {
        Handler h = null;
        if (mWorkRef != null) {
            h = mWorkRef.get();
        }

        if (h == null) {
            // Requires GlobalData.init to have started the WorkExecutor, otherwise this throws
            // NullPointerException.
            h = new SafeHandler(GlobalData.getWorkExecutor().getExecLooper());
            mWorkRef = new WeakReference<>(h);
        }

        h.postDelayed(task, delayMills);
    }
}
