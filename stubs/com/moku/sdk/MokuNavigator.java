// Stand-in for the Moku ad SDK navigator: its main page can't be had, so the jump only shows a
// "广告" toast.
package com.moku.sdk;

import android.app.Activity;
import android.widget.Toast;

public class MokuNavigator {
    private static final MokuNavigator INSTANCE = new MokuNavigator();

    public static MokuNavigator getInstance() {
        return INSTANCE;
    }

    public void jumpToMokuMain(Activity activity) {
        Toast.makeText(activity.getApplicationContext(), "广告", Toast.LENGTH_SHORT).show();
    }
}
