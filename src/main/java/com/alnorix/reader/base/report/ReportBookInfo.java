package com.alnorix.reader.base.report;

import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.source.BookSource;

/** What a reported event concerns: the page, and the book, chapter, category or search. */
public class ReportBookInfo {
    public ReportPageID pageID;
    public BookChannel channel;
    public BookSource source;
    public String bookID;
    public String bookName;
    public String chapterID;
    public String chapterName;
    public String classifyID;
    public String classifyName;
    public String keyWord;
    /** Chapters reached during one reading, and its length in seconds. */
    public int readChapterNum;
    public long readDuration;

    public static ReportBookInfo empty(ReportPageID pageID) {
        ReportBookInfo info = new ReportBookInfo();
        info.pageID = pageID;
        return info;
    }

    public static ReportBookInfo source(ReportPageID pageID, BookChannel channel, BookSource source) {
        ReportBookInfo info = empty(pageID);
        info.channel = channel;
        info.source = source;
        return info;
    }

    public static ReportBookInfo book(ReportPageID pageID, String bookID, String bookName) {
        ReportBookInfo info = empty(pageID);
        info.bookID = bookID;
        info.bookName = bookName;
        return info;
    }

    public static ReportBookInfo chapter(ReportPageID pageID, String bookID, String bookName,
                                         String chapterID, String chapterName) {
        ReportBookInfo info = book(pageID, bookID, bookName);
        info.chapterID = chapterID;
        info.chapterName = chapterName;
        return info;
    }

    public static ReportBookInfo classify(ReportPageID pageID, String classifyID, String classifyName) {
        ReportBookInfo info = empty(pageID);
        info.classifyID = classifyID;
        info.classifyName = classifyName;
        return info;
    }

    public static ReportBookInfo search(ReportPageID pageID, String keyWord) {
        ReportBookInfo info = empty(pageID);
        info.keyWord = keyWord;
        return info;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("page=").append(pageID);
        append(sb, "channel", channel);
        append(sb, "source", source);
        append(sb, "book", bookID);
        append(sb, "chapter", chapterID);
        append(sb, "classify", classifyID);
        append(sb, "kw", keyWord);
        if (readDuration > 0) {
            sb.append(" read=").append(readChapterNum).append('/').append(readDuration).append('s');
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String name, Object val) {
        if (val != null) {
            sb.append(' ').append(name).append('=').append(val);
        }
    }
}
