// Stand-in for the app-side CSJ (Pangle) banner wrapper: a banner is one express ad of the given
// size, loaded like FeedAdLoader.
package com.chuanshanjia.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.valnebex.lib.banner.IBannerAdAdapter;

public class BannerAdLoader extends FeedAdLoader {

    public BannerAdLoader(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    public Proxy loadAd(String codeId, float widthDp, float heightDp, IBannerAdAdapter.AdLoadListener listener) {
        return loadAd(codeId, widthDp, heightDp, AD_TYPE_FEED, listener);
    }
}
