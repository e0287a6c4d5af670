package com.alnorix.reader.base.ad;

/** Whether a reward video can be shown now, and if not, why. */
public enum AdReadyStatus {
    YES(0),
    NO_FREEAD(1),
    NO_NOTEXISTS(2),
    NO_NOREQ(3),
    NO_NOTLOADED(4),
    NO_INVALID(5),
    ;

    public final int reportID;

    AdReadyStatus(int reportID) {
        this.reportID = reportID;
    }
}
