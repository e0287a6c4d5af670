/*
 * Hosts an ad in a relative layout: bind hands this view to the AdData object, which renders
 * itself into it.
 */
package com.alnorix.reader.ui.main.store.ad;

import android.content.Context;
import android.widget.RelativeLayout;

import com.alnorix.reader.base.ad.AdData;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class AdSectionView extends RelativeLayout {

    public AdSectionView(Context context) {
        super(context);
    }

    public void bind(AdData data) {
        data.show(this);
    }
}
