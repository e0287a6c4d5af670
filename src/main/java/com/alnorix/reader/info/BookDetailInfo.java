package com.alnorix.reader.info;

import java.util.List;

/** A book's detail page: the book, its categories, the latest chapter and similar books. */
public class BookDetailInfo {
    public BookBasicInfo basic;
    public List<String> category;
    public int chapterCnt;
    public String lastChapterName;
    /** Time since the latest chapter came out, in milliseconds. */
    public long lastChapterUpdateTime;
    public boolean isInRack;
    public RecommendsInfo recommend;
}
