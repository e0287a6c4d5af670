package com.alnorix.reader.info;

import java.util.List;

/** A section of recommended books, shown as a banner or as a titled list. */
public class RecommendsInfo {
    public enum ShowType {
        BANNER,
        LIST,
    }

    public ShowType showType;
    public String title;
    public List<RecommendItemInfo> items;
}
