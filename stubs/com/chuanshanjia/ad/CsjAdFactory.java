// Stand-in for the app-side CSJ (Pangle) ad factory; loads like FeedAdLoader.
package com.chuanshanjia.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class CsjAdFactory extends FeedAdLoader {

    public CsjAdFactory(Activity activity, ViewGroup container) {
        super(activity, container);
    }
}
