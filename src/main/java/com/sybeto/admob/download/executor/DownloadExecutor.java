package com.sybeto.admob.download.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads downloads and the module's database work run on.
 */
public class DownloadExecutor {
    private static final DownloadExecutor INSTANCE = new DownloadExecutor();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static DownloadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
