package com.alnorix.reader.data.source.zsyun.protocol;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

/** Every zsyun reply: code 0 is success, 1007 a removed book, 1001 a server fault. */
@JSONClass
public class RespBasicInfo {
    @JSONField(name = "code")
    public int code = -1;

    @JSONField(name = "message")
    public String message;
}
