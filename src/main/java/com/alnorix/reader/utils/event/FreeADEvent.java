package com.alnorix.reader.utils.event;

/** The ad-free time started (status 1) or ended (status 0). */
public class FreeADEvent {
    public static final int STATUS_START = 1;
    public static final int STATUS_END = 0;

    public int status;

    public FreeADEvent(int status) {
        this.status = status;
    }
}
