package com.alnorix.reader.info;

import java.util.List;

/** One page of search results. */
public class SearchResultInfo {
    public List<SearchResultItemInfo> items;
}
