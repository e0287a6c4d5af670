package com.alnorix.reader.info.config;

import com.alnorix.base.ormjson.annotation.JSONClass;
import com.alnorix.base.ormjson.annotation.JSONField;

/** The ad slot one SDK uses for one reader location. */
@JSONClass
public class AdSdkLocConfig {
    @JSONField(name = "slot_id")
    public String slotID;

    public AdSdkLocConfig() {
    }

    public AdSdkLocConfig(String slotID) {
        this.slotID = slotID;
    }
}
