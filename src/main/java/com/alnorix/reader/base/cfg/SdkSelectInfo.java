package com.alnorix.reader.base.cfg;

import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.info.config.AdSdkLocConfig;

/** One SDK that may serve a location, its slot there and its share of the requests. */
public class SdkSelectInfo {
    public AdSdk sdk;
    public AdSdkLocConfig cfg;
    public int weight;

    public SdkSelectInfo(AdSdk sdk, AdSdkLocConfig cfg, int weight) {
        this.sdk = sdk;
        this.cfg = cfg;
        this.weight = weight;
    }
}
