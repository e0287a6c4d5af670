package com.alnorix.reader.data.source.zsyun.run;

import com.alnorix.reader.data.source.zsyun.protocol.RespContentInfo;

public class ChapterContentNetGetter extends BasicNetGetter<RespContentInfo, String> {

    public ChapterContentNetGetter() {
        super("chapter/content", RespContentInfo.class);
    }

    public void setBookID(String bookID) {
        addParam("book_id", bookID);
    }

    public void setChapterID(String chapterID) {
        addParam("chapter_id", chapterID);
    }

    @Override
    protected String buildRespToInfo(RespContentInfo resp) {
        return resp.content;
    }
}
