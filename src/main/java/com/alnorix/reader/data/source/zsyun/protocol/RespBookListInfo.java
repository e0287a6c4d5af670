package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

import java.util.List;

/** book/list and book/similar: a titled page of books out of total. */
@JSONClass
public class RespBookListInfo extends RespBasicInfo {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "total")
    public int total;

    @JSONField(name = "books")
    public List<ZSBookInfo> books;
}
