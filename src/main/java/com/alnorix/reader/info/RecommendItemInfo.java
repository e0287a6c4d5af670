package com.alnorix.reader.info;

/** A recommended book; bannerUrl is its picture in a banner section. */
public class RecommendItemInfo {
    public BookBasicInfo bookBasic;
    public String bannerUrl;
}
