package com.alnorix.reader.base.report;

/** The reader page an event happened on. */
public enum ReportPageID {
    MAIN(1),
    RACK(2),
    STORE(3),
    CLASSIFY(4),
    CLASSIFYLIST(5),
    SEARCH(6),
    DETAIL(7),
    CATALOG(8),
    READ(9),
    DEBUG(99),
    ;

    public final int id;

    ReportPageID(int id) {
        this.id = id;
    }
}
