/*
 * Runs work on the Android main thread, either by posting it or by blocking the caller until a
 * result arrives or a timeout passes. When the caller is already on the main looper, both methods
 * run the task directly. Otherwise they post to one lazily created SafeHandler on the main looper.
 * The blocking path passes the result back through a WithCallRunable, guarded by a fair
 * ReentrantLock and Condition created for that call.
 */
package com.alnorix.base.util;

import android.os.Handler;
import android.os.Looper;

import com.alnorix.base.safe.SafeHandler;
import com.alnorix.base.safe.SafeUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class RunUtils {
    private static Handler mUIHandler = null;

    private static Handler getHandler() {
        // The class lock makes concurrent first callers share a single handler.
        synchronized (RunUtils.class) {
            if (null == mUIHandler) {
                mUIHandler = new SafeHandler(Looper.getMainLooper());
            }

            return mUIHandler;
        }
    }

    public static void runOnUIThreadAsync(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SafeUtil.runQuietly(r);
        } else {
            getHandler().post(r);
        }
    }

    /**
     * Carries the callable to the main thread and its result back. retVal is written while holding
     * the caller's lock, and the caller reads it only after reacquiring that lock.
     */
    private static class WithCallRunable implements Runnable {
        public Object retVal;
        private Callable callable = null;
        private ReentrantLock locker = null;
        private Condition cond = null;

        public WithCallRunable(Callable callable, ReentrantLock lock, Condition cond) {
            this.callable = callable;
            this.locker = lock;
            this.cond = cond;
        }

        @Override
        public void run() {
            this.locker.lock();
            try {
                retVal = this.callable.call();
                // When call throws, no signal is sent, so the waiting caller blocks until its
                // timeout and then reads null.
                cond.signalAll();
            } catch (Throwable e) {
                SafeUtil.reportException(e);
            } finally {
                this.locker.unlock();
            }
        }
    }

    public static Object runOnUIThreadSync(Callable callable, int timeoutSecond) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return SafeUtil.callQuietly(callable);
        }

        ReentrantLock lock = new ReentrantLock(true);
        Condition cond = lock.newCondition();
        WithCallRunable runable = new WithCallRunable(callable, lock, cond);
        // The lock is taken before posting, so run() cannot enter until await releases the lock,
        // and the signal cannot arrive before the caller is waiting.
        lock.lock();
        try {
            getHandler().post(runable);
            // The await result is ignored. On timeout or interrupt the method returns whatever
            // retVal holds, which is null if the callable has not finished; the posted task can
            // still run afterwards.
            cond.await(timeoutSecond, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            SafeUtil.reportException(e);
        } finally {
            lock.unlock();
        }

        return runable.retVal;
    }
}
