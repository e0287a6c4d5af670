/*
 * Base for book-source request getters, holding the source config, a tag and a map of request
 * parameters that subclasses fill and read.
 */
package com.alnorix.reader.data.source.base;

import android.support.v4.util.ArrayMap;

import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.info.config.BookSourceConfig;

import java.util.Map;

public abstract class BaseGetter {

    private final Map<String, String> mParams = new ArrayMap<>();

    private BookSourceConfig mCfg;
    private String mTag;

    public void setConfig(BookSourceConfig cfg) {
        mCfg = cfg;
    }

    protected BookSourceConfig getConfig() {
        return mCfg;
    }

    protected Map<String, String> getParams() {
        return mParams;
    }

    protected void addParam(String key, String value) {
        mParams.put(key, value);
    }

    protected String getParam(String key) {
        return mParams.get(key);
    }

    /**
     * Each result carries the tag given to setTag, or null if none was set.
     */
    protected ResultInfo buildResult() {
        return new ResultInfo(mTag);
    }

    /**
     * For example, 404 gives NET_NOT_FOUND, 500 or above gives NET_SERV_WRONG, and any other
     * status, such as 403, gives NET_UNKOWN.
     */
    protected BookFailListener.ErrorCode buildErrorCodeOfNet(int httpStatus) {
        if (httpStatus == 404) {
            return BookFailListener.ErrorCode.NET_NOT_FOUND;
        }

        if (httpStatus >= 500) {
            return BookFailListener.ErrorCode.NET_SERV_WRONG;
        }

        return BookFailListener.ErrorCode.NET_UNKOWN;

    }

    public void setTag(String tag) {
        mTag = tag;
    }
}
