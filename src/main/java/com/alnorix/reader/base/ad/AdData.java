/*
 * Wraps one SDK ad result and builds its view lazily, once, so repeated show calls pass the same
 * cached View to LayoutHelper.addView for each given container.
 */
package com.alnorix.reader.base.ad;

import android.view.View;
import android.view.ViewGroup;

import com.alnorix.reader.base.ad.sdk.IAdData;
import com.alnorix.reader.base.ad.util.LayoutHelper;

/**
 * <PRE>
 * 用于展示广告
 * </PRE>
 */
public class AdData {
    private IAdData sdkData;
    private View    adView;

    public AdData(IAdData sdkData) {
        this.sdkData = sdkData;
    }

    public void show(ViewGroup viewRoot) {
        View view = buildView();
        LayoutHelper.addView(viewRoot, view);
    }

    private View buildView() {
        if (adView != null) {
            return adView;
        }

        adView = sdkData.buildView();
        return adView;
    }
}
