package com.alnorix.reader.info;

import java.util.List;

/** Books suggested on the search page. */
public class SearchRecommendInfo {
    public List<SearchRecommendItemInfo> items;
}
