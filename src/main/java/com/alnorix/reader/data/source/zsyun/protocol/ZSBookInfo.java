package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;
import com.alnorix.reader.info.BookBasicInfo;

/** A book in zsyun replies; words counts characters, status 1 means finished. */
@JSONClass
public class ZSBookInfo {
    @JSONField(name = "book_id")
    public String bookID;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "author")
    public String author;

    @JSONField(name = "intro")
    public String intro;

    @JSONField(name = "cover")
    public String cover;

    @JSONField(name = "words")
    public int words;

    @JSONField(name = "status")
    public int status;

    /** Picture of the book in a banner section. */
    @JSONField(name = "banner")
    public String banner;

    public BookBasicInfo toBasic() {
        BookBasicInfo basic = new BookBasicInfo();
        basic.id = bookID;
        basic.name = title;
        basic.author = author;
        basic.description = intro;
        basic.coverUrl = cover;
        // shown in units of 10,000 characters, rounded up so a short book does not read as 0
        basic.wordCnt = (words + 9999) / 10000;
        basic.serial = status == 1 ? BookBasicInfo.SerialStatus.FINISH : BookBasicInfo.SerialStatus.CONTINUE;
        return basic;
    }
}
