package com.alnorix.reader.base.dbg.store;

import com.alnorix.base.ormdb.annotation.DBField;
import com.alnorix.base.ormdb.annotation.DBTable;

/** One kind of exception, how often it happened and how many of those were reported. */
@DBTable(name = "exception", version = 1, useVersion = true)
public class ExceptionInfo {
    @DBField(name = "id", id = true)
    public String mExcepID;

    @DBField(name = "data")
    public String mExcepData;

    @DBField(name = "is_uncatch")
    public boolean mIsUncatch;

    @DBField(name = "total_num")
    public int mTotalNum;

    @DBField(name = "reported_total_num")
    public int mReportedTotalNum;
}
