package com.alnorix.reader.base.dbg.net;

import com.alnorix.base.util.WrapperUtils;

/** One report line to submit, with the time it was made. */
class ReqItemInfo {
    public long buildTS;
    public String data;

    ReqItemInfo(String data) {
        this.data = data;
        this.buildTS = WrapperUtils.currentTimeMillis();
    }
}
