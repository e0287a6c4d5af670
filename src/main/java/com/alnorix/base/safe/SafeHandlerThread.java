package com.alnorix.base.safe;

import android.os.HandlerThread;

/**
 * A HandlerThread whose uncaught exception is handed to onException instead of reaching the
 * thread's default handler.
 */
public abstract class SafeHandlerThread extends HandlerThread {

    public SafeHandlerThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable t) {
            onException(t);
        }
    }

    protected void onException(Throwable ex) {
        SafeUtil.reportException(ex, SafeUtil.LEVEL_UNCATCH);
    }
}
