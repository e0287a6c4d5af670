package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

import java.util.List;

/** category/list: the categories of a channel. */
@JSONClass
public class RespCategoryInfo extends RespBasicInfo {
    @JSONClass
    public static class Category {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "name")
        public String name;
    }

    @JSONField(name = "categories")
    public List<Category> categories;
}
