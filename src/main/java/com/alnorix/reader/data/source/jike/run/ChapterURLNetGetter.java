package com.alnorix.reader.data.source.jike.run;

import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.source.base.ResultInfo;
import com.alnorix.reader.data.source.jike.utils.DataCacher;

import java.net.URL;

/**
 * Step one of a jike chapter: the address of its text. It comes from the catalog in the
 * DataCacher, which is fetched first when the book's catalog is not cached.
 */
public class ChapterURLNetGetter extends BookCatalogNetGetter {
    private String mBookID;
    private String mChapterID;

    public ChapterURLNetGetter(DataCacher cacher) {
        super(cacher);
    }

    @Override
    public void setBookID(String bookID) {
        super.setBookID(bookID);
        mBookID = bookID;
    }

    public void setChapterID(String chapterID) {
        mChapterID = chapterID;
    }

    @Override
    public ResultInfo get() {
        String link = mCacher.getChapterLink(mBookID, mChapterID);
        if (link == null) {
            ResultInfo catalog = super.get();
            if (catalog.error != null) {
                return catalog;
            }
            link = mCacher.getChapterLink(mBookID, mChapterID);
        }
        ResultInfo info = buildResult();
        if (link == null || link.isEmpty()) {
            info.error = BookFailListener.ErrorCode.BIZ_NOT_FOUND;
            return info;
        }
        try {
            // links may be relative to the service address
            info.data = new URL(new URL(getConfig().servAddr), link).toString();
        } catch (Exception e) {
            info.error = BookFailListener.ErrorCode.BIZ_SERV_WRONG;
        }
        return info;
    }
}
