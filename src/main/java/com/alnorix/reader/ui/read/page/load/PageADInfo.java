package com.alnorix.reader.ui.read.page.load;

import com.alnorix.reader.base.ad.AdLocInfo;

/**
 * An ad attached to a page: shown on it (SHOW), to be checked for an ad page of its own when the
 * page comes up (JUDGE), or to be loaded ahead when the page is reached going forward or back.
 */
public class PageADInfo {
    public enum OperType {
        SHOW,
        JUDGE,
        PRELOAD_FORWARD,
        PRELOAD_BACKWARD,
    }

    public AdLocInfo locInfo;
    public OperType opType;

    public PageADInfo(AdLocInfo locInfo, OperType opType) {
        this.locInfo = locInfo;
        this.opType = opType;
    }
}
