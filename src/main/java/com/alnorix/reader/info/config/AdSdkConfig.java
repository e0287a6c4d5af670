package com.alnorix.reader.info.config;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

/** The app's account at one ad SDK. */
@JSONClass
public class AdSdkConfig {
    @JSONField(name = "app_id")
    public String appID;

    @JSONField(name = "app_key")
    public String appKey;

    public AdSdkConfig() {
    }

    public AdSdkConfig(String appID, String appKey) {
        this.appID = appID;
        this.appKey = appKey;
    }
}
