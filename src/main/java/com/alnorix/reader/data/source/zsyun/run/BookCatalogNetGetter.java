package com.alnorix.reader.data.source.zsyun.run;

import com.alnorix.reader.data.source.zsyun.protocol.RespChaptersInfo;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;

import java.util.ArrayList;

public class BookCatalogNetGetter extends BasicNetGetter<RespChaptersInfo, BookCatalogInfo> {
    private String mBookID;

    public BookCatalogNetGetter() {
        super("book/chapters", RespChaptersInfo.class);
    }

    public void setBookID(String bookID) {
        mBookID = bookID;
        addParam("book_id", bookID);
    }

    /** The most chapters to return. */
    public void setCatalogNum(int num) {
        addParam("limit", String.valueOf(num));
    }

    @Override
    protected BookCatalogInfo buildRespToInfo(RespChaptersInfo resp) {
        BookCatalogInfo info = new BookCatalogInfo();
        info.items = new ArrayList<>();
        if (resp.chapters != null) {
            for (RespChaptersInfo.Chapter c : resp.chapters) {
                BookCatalogItemInfo item = new BookCatalogItemInfo();
                item.bookID = mBookID;
                item.chapterID = c.chapterID;
                item.chapterName = c.title;
                info.items.add(item);
            }
        }
        return info;
    }
}
