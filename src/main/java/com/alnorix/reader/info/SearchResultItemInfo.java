package com.alnorix.reader.info;

public class SearchResultItemInfo {
    public BookBasicInfo basic;
    public boolean isInRack;

    public SearchResultItemInfo(BookBasicInfo basic) {
        this.basic = basic;
    }
}
