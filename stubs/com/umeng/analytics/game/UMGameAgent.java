// Stand-in for Umeng game analytics (com.umeng.analytics.game), not served: analytics is a
// service not rebuilt here. Plain no-op stand-in.
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {

    public static void reportError(Context context, Throwable e) {
    }
}
