package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

import java.util.List;

/** book/chapters: a book's chapters in order. */
@JSONClass
public class RespChaptersInfo extends RespBasicInfo {
    @JSONClass
    public static class Chapter {
        @JSONField(name = "chapter_id")
        public String chapterID;

        @JSONField(name = "title")
        public String title;
    }

    @JSONField(name = "book_id")
    public String bookID;

    @JSONField(name = "chapters")
    public List<Chapter> chapters;
}
