package com.alnorix.reader.base.report;

public enum ReportADEvent {
    REQUEST,
    RENDER,
    SHOW,
    SHOW_TIP,
    CLICK,
    CLOSE,
    COMPLETE,
    PLAY_START,
    PLAY_COMPLETE,
    VERIFY_SUCC,
    FAIL,
}
