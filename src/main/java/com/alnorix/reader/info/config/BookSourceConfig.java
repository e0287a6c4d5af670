/*
 * Book-source connection settings: the server address, the app ID and the app token. They are
 * filled from JSON or built directly with the three-argument constructor, and the empty
 * constructor gives the JSON mapper an instance to fill.
 */
package com.alnorix.reader.info.config;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

@JSONClass
public class BookSourceConfig {
    @JSONField(name = "serv_addr")
    public String servAddr;

    @JSONField(name = "app_id")
    public String appID;

    @JSONField(name = "app_token")
    public String appToken;

    public BookSourceConfig() {
    }

    public BookSourceConfig(String servAddr, String appID, String appToken) {
        this.servAddr = servAddr;
        this.appID = appID;
        this.appToken = appToken;
    }
}
