package com.alnorix.reader.base.report;

public enum ReportBookEvent {
    ENTER_RACK,
    ENTER_STORE,
    ENTER_CLASSIFY,
    SWITCH_CHANNEL,
    SEARCH_BOOK,
    SWITCH_CHAPTER,
    CLOSE_READ,
    ERROR,
}
