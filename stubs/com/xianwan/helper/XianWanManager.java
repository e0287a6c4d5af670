// Stand-in for the XianWan game-ad wall helper: its ad wall can't be had, so the jump only shows
// a "广告" toast.
package com.xianwan.helper;

import android.app.Activity;
import android.widget.Toast;

public class XianWanManager {
    private static final XianWanManager INSTANCE = new XianWanManager();

    public static XianWanManager getInstance() {
        return INSTANCE;
    }

    public void jumpToAd(Activity activity) {
        Toast.makeText(activity.getApplicationContext(), "广告", Toast.LENGTH_SHORT).show();
    }
}
