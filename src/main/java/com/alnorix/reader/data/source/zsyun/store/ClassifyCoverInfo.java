package com.alnorix.reader.data.source.zsyun.store;

/** The cover picked for a category. */
public class ClassifyCoverInfo {
    public String classifyID;
    public String coverUrl;
}
