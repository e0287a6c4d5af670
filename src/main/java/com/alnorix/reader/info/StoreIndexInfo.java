package com.alnorix.reader.info;

import java.util.List;

/** The sections of a store page. */
public class StoreIndexInfo {
    public List<RecommendsInfo> recommends;
}
