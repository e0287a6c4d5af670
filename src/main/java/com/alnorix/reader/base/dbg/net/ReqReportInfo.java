package com.alnorix.reader.base.dbg.net;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

/** The body of one submitted report: who sends it, on what phone, and the reported data. */
@JSONClass
class ReqReportInfo {
    @JSONField(name = "app_id")
    public String appID;

    @JSONField(name = "host_pkg")
    public String hostPkgName;

    @JSONField(name = "api_level")
    public int apiLevel;

    @JSONField(name = "rom_type")
    public String romType;

    @JSONField(name = "rom_ver")
    public String romVer;

    @JSONField(name = "tag")
    public String tag;

    @JSONField(name = "info")
    public String info;
}
