package com.alnorix.reader.info;

public class SearchRecommendItemInfo {
    public String bookID;
    public String bookName;
}
