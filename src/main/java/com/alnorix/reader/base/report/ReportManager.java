package com.alnorix.reader.base.report;

import com.alnorix.base.trace.Logger;
import com.alnorix.reader.utils.mgr.BaseManager;
import com.alnorix.reader.utils.mgr.Manager;

/**
 * Records the reader's book and ad events. No report service is known, so events go to the log.
 */
@Manager
public class ReportManager extends BaseManager {
    private static final String COMP = "reportmgr";
    private static final String MOD = "main";
    private static final int NO_REPORT_ID = 0;

    public void reportBook(ReportBookInfo info, ReportBookEvent event) {
        reportBook(info, event, NO_REPORT_ID);
    }

    public void reportBook(ReportBookInfo info, ReportBookEvent event, int reportID) {
        Logger.logI(COMP, MOD, "book {} [{}] code {}", event, info, reportID);
    }

    public void reportAD(ReportBookInfo info, ReportADInfo adInfo, ReportADEvent event) {
        reportAD(info, adInfo, event, NO_REPORT_ID);
    }

    public void reportAD(ReportBookInfo info, ReportADInfo adInfo, ReportADEvent event, int reportID) {
        Logger.logI(COMP, MOD, "ad {} [{}] [{}] code {}", event, adInfo, info, reportID);
    }
}
