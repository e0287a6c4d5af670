package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

/** chapter/content: a chapter's text, paragraphs separated by line breaks. */
@JSONClass
public class RespContentInfo extends RespBasicInfo {
    @JSONField(name = "content")
    public String content;
}
