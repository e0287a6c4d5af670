// Stand-in for the app-side Kuaishou SDK helper: the Kuaishou stand-in needs no init.
package com.kwad.lib;

import android.content.Context;

public class KwadUtil {
    private static final KwadUtil INSTANCE = new KwadUtil();

    public static KwadUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
