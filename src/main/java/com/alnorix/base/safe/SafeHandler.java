/*
 * A Handler whose dispatchMessage catches any Throwable from posted Runnables or handleMessage and
 * reports it through SafeUtil, so the Looper keeps running.
 */
package com.alnorix.base.safe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    
    public SafeHandler(Looper looper) {
        super(looper);
    }
    
    public SafeHandler() {
    }
    
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch(Throwable t) {
            SafeUtil.reportException(t);
        }
    }
}
