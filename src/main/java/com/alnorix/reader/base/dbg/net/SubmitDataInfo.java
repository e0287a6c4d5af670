package com.alnorix.reader.base.dbg.net;

/** Data to submit in a batch, under its tag. */
public class SubmitDataInfo {
    public String tag;
    public Object obj;

    public SubmitDataInfo(String tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }
}
