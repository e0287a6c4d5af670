package com.alnorix.reader.base.ad.util;

import com.alnorix.reader.base.ad.AdError;

/** State of a pre-requested ad; error is what a caller is told when it cannot be shown. */
public enum PrereqStatus {
    NOREQ(AdError.NOREQ),
    INPROGRESS(AdError.REQING),
    STANDBY(null),
    FAIL(AdError.SDKFAIL),
    INVALID(AdError.INVALID),
    ;

    public final AdError error;

    PrereqStatus(AdError error) {
        this.error = error;
    }
}
