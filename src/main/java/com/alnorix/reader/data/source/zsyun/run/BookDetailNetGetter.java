package com.alnorix.reader.data.source.zsyun.run;

import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.data.source.zsyun.protocol.RespBookDetailInfo;
import com.alnorix.reader.info.BookDetailInfo;

import java.util.ArrayList;

public class BookDetailNetGetter extends BasicNetGetter<RespBookDetailInfo, BookDetailInfo> {

    public BookDetailNetGetter() {
        super("book/detail", RespBookDetailInfo.class);
    }

    public void setBookID(String bookID) {
        addParam("book_id", bookID);
    }

    @Override
    protected BookDetailInfo buildRespToInfo(RespBookDetailInfo resp) {
        BookDetailInfo info = new BookDetailInfo();
        info.basic = resp.book.toBasic();
        info.category = resp.categories != null ? resp.categories : new ArrayList<>();
        info.chapterCnt = resp.chapterCount;
        info.lastChapterName = resp.lastChapter;
        // the page shows how long ago the latest chapter came out
        info.lastChapterUpdateTime = Math.max(0, WrapperUtils.currentTimeMillis() - resp.lastUpdate * 1000);
        return info;
    }
}
