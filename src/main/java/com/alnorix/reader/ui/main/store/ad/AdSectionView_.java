package com.alnorix.reader.ui.main.store.ad;

import android.content.Context;

/** Builds AdSectionView; it has no layout of its own, the ad view fills it. */
public final class AdSectionView_ extends AdSectionView {

    public AdSectionView_(Context context) {
        super(context);
    }

    public static AdSectionView build(Context context) {
        AdSectionView_ instance = new AdSectionView_(context);
        instance.onFinishInflate();
        return instance;
    }
}
