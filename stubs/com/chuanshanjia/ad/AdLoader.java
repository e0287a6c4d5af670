// Stand-in for the app-side CSJ (Pangle) ad loader; loads like FeedAdLoader.
package com.chuanshanjia.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class AdLoader extends FeedAdLoader {

    public AdLoader(Activity activity, ViewGroup container) {
        super(activity, container);
    }
}
