// Stand-in for the app-side CSJ (Pangle) ad image loader: the app only creates it; nothing asks
// it to load.
package com.chuanshanjia.ad;

import com.bumptech.glide.RequestManager;

public class AdImageLoader {
    public AdImageLoader(RequestManager requestManager) {
    }
}
