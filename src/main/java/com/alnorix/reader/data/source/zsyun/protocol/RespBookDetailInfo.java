package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

import java.util.List;

/** book/detail: the book, its categories and its latest chapter (time in seconds). */
@JSONClass
public class RespBookDetailInfo extends RespBasicInfo {
    @JSONField(name = "book")
    public ZSBookInfo book;

    @JSONField(name = "categories")
    public List<String> categories;

    @JSONField(name = "chapter_count")
    public int chapterCount;

    @JSONField(name = "last_chapter")
    public String lastChapter;

    @JSONField(name = "last_update")
    public long lastUpdate;
}
