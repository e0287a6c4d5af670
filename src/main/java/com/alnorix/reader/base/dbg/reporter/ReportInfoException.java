package com.alnorix.reader.base.dbg.reporter;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

/** A reported exception: its trace and how often it happened since the last report. */
@JSONClass
class ReportInfoException {
    @JSONField(name = "info")
    public String info;

    @JSONField(name = "count")
    public int count;

    @JSONField(name = "uncatch")
    public boolean isUncatch;
}
