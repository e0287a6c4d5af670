/*
 * Builds fixed-size thread pools with bounded queues and named threads, and shuts them down in two
 * timed phases. Rejected tasks are reported through SafeUtil and dropped, not thrown back to the
 * submitter.
 */
package com.alnorix.reader.utils.helper;

import android.support.annotation.NonNull;

import com.alnorix.base.safe.SafeThread;
import com.alnorix.base.safe.SafeUtil;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {

    /**
     * Core and maximum sizes are equal and core threads are not allowed to time out, so the
     * one-minute keep-alive has no effect. For example, create(5, 25, p) runs 5 tasks and queues
     * 25; a 31st concurrent submission goes to RejectedReportHandler and is lost silently to the
     * caller.
     */
    public static ExecutorService create(int coreSize, int queueSize, final String threadPrefix) {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(@NonNull Runnable r) {
                // Threads are named prefix#1, prefix#2 and so on, counted per pool.
                return new SafeThread(r, threadPrefix + "#" + mCount.getAndIncrement());
            }
        };

        return new ThreadPoolExecutor(coreSize, coreSize,
                1, TimeUnit.MINUTES,
                new ArrayBlockingQueue<>(queueSize),
                factory, new RejectedReportHandler());
    }

    public static void shutdown(ExecutorService pool) {
        pool.shutdown();

        try {
            // Lets running and queued tasks finish for up to 15 seconds before forcing
            // interruption.
            if (!pool.awaitTermination(15, TimeUnit.SECONDS)) {
                // 超时后再次请求中断
                pool.shutdownNow();
                // The second wait's result is ignored, so this method can block the caller for up
                // to about 60 seconds in total.
                pool.awaitTermination(45, TimeUnit.SECONDS);
            }

        } catch (InterruptedException ex) {
            // 中断当前线程
            pool.shutdownNow();
            // Restores the interrupt flag so the caller can still see that it was interrupted.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Replaces the default abort policy, so execute() returns normally even when the task was not
     * accepted.
     */
    private static class RejectedReportHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            String msg = String.format("Task %s rejected from %s", r.toString(), executor.toString());
            Exception ex = new RejectedExecutionException(msg);

            SafeUtil.reportException(ex);
        }
    }
}
