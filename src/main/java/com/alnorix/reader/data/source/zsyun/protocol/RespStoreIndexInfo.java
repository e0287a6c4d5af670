package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

import java.util.List;

/** store/index: the sections of a store page; style is "banner" or "list". */
@JSONClass
public class RespStoreIndexInfo extends RespBasicInfo {
    @JSONClass
    public static class Section {
        @JSONField(name = "style")
        public String style;

        @JSONField(name = "title")
        public String title;

        @JSONField(name = "books")
        public List<ZSBookInfo> books;
    }

    @JSONField(name = "sections")
    public List<Section> sections;
}
