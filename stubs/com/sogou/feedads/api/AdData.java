// Stand-in for a Sogou feed ad: plain texts and empty image addresses (nothing is fetched), one
// per image of its template; impressions and clicks are only logged.
package com.sogou.feedads.api;

import android.content.Context;
import android.util.Log;

public class AdData {
    private final String mid;
    private final String[] imglist;

    AdData(String mid, int images) {
        this.mid = mid;
        this.imglist = new String[images];
        java.util.Arrays.fill(imglist, "");
    }

    public String getTitle() {
        return "广告";
    }

    public String getClient() {
        return "搜狗推广";
    }

    public String[] getImglist() {
        return imglist;
    }

    public void onAdImpression(Context context) {
        Log.d("AdData", "impression " + mid);
    }

    public void onAdClick(Context context) {
        Log.d("AdData", "click " + mid);
    }
}
