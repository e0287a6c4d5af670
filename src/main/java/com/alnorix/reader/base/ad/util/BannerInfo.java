package com.alnorix.reader.base.ad.util;

import com.alnorix.reader.base.util.ActivityLifeCycler;

/** The SDK showing the banner of one activity and location. */
public class BannerInfo extends ActivityLifeCycler.LifeData {
    public SdkSelector.SelectInfo selected;

    @Override
    public void onClear() {
        selected = null;
    }
}
