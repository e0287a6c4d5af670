package com.alnorix.reader.base.report;

import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.sdk.AdSdk;

/** Which SDK served an ad at which location; index numbers ads of one request. */
public class ReportADInfo implements Cloneable {
    public AdSdk sdk;
    public AdLocType loc;
    public int index;

    public ReportADInfo(AdSdk sdk, AdLocType loc, int index) {
        this.sdk = sdk;
        this.loc = loc;
        this.index = index;
    }

    /** A copy, so a report keeps the values of its moment. */
    @Override
    public ReportADInfo clone() {
        return new ReportADInfo(sdk, loc, index);
    }

    @Override
    public String toString() {
        return String.format("sdk=%s loc=%s index=%d", sdk, loc, index);
    }
}
