package com.alnorix.reader.utils.helper;

import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportPageID;

public class ReportHelper {

    public static ReportBookInfo buildBookInfoInfo(ReportPageID pageID, String bookID, String bookName,
                                                   String chapterID, String chapterName) {
        return ReportBookInfo.chapter(pageID, bookID, bookName, chapterID, chapterName);
    }

    /** Adds the chapters reached and the reading time in seconds. */
    public static ReportBookInfo buildBookInfoInfo(ReportPageID pageID, String bookID, String bookName,
                                                   String chapterID, String chapterName,
                                                   int readChapterNum, long readDuration) {
        ReportBookInfo info = buildBookInfoInfo(pageID, bookID, bookName, chapterID, chapterName);
        info.readChapterNum = readChapterNum;
        info.readDuration = readDuration;
        return info;
    }
}
