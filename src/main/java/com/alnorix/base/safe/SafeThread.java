package com.alnorix.base.safe;

/**
 * A thread whose uncaught exceptions are reported through SafeUtil instead of ending the process.
 */
public class SafeThread extends Thread {

    public SafeThread(Runnable r, String name) {
        super(r, name);
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable t) {
            SafeUtil.reportException(t, SafeUtil.LEVEL_UNCATCH);
        }
    }
}
