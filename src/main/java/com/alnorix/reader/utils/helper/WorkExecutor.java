/*
 * Owns the module's background execution: a pool of 5 threads with a 25-slot queue, a named worker
 * HandlerThread, and a debug HandlerThread. init() must run before any getter. exit() drains the
 * pool and stops the worker looper after its pending messages.
 */
package com.alnorix.reader.utils.helper;

import android.os.HandlerThread;
import android.os.Looper;

import com.alnorix.base.safe.SafeHandlerThread;
import com.alnorix.base.trace.Logger;

import java.util.concurrent.ExecutorService;

public final class WorkExecutor {
    private HandlerThread mExec, mDebug;
    private ExecutorService mDynamicsExec;

    public void init() {
        mDynamicsExec = ThreadPoolHelper.create(5, 25, "ytr-pool");
        mExec = new WorkThreader();
        mExec.start();
        mDebug = new DebugThreader();
        mDebug.start();
    }

    public void exit() {
        ThreadPoolHelper.shutdown(mDynamicsExec);
        // quitSafely lets messages already due run before the worker looper stops.
        mExec.quitSafely();
    }

    public Looper getExecLooper() {
        // HandlerThread.getLooper blocks until the started thread has prepared its looper.
        return mExec.getLooper();
    }

    public Looper getDebugLooper() {
        return mDebug.getLooper();
    }

    public ExecutorService getDynamicsExec() {
        return mDynamicsExec;
    }

    private static class WorkThreader extends SafeHandlerThread {
        public WorkThreader() {
            super("ytr-worker");
        }
    }

    private static class DebugThreader extends SafeHandlerThread {
        public DebugThreader() {
            super("ytr-debug");
        }

        @Override
        protected void onException(Throwable ex) {
            // Exceptions on the debug thread are logged with their stack trace, where the worker
            // thread keeps SafeHandlerThread's default handling.
            Logger.printStackTrace(ex);
        }
    }
}
