package com.alnorix.reader.data.source.base;

import com.alnorix.reader.data.BookFailListener;

/** Outcome of one getter: data on success, error otherwise; tag tells parallel getters apart. */
public class ResultInfo {
    public final String tag;
    public Object data;
    public BookFailListener.ErrorCode error;

    public ResultInfo(String tag) {
        this.tag = tag;
    }
}
