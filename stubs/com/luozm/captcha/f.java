// Stand-in for the SharedPreferences helper of Captcha (com.luozm.captcha; the code names it by
// its obfuscated name f): boolean flags kept by key.
package com.luozm.captcha;

import android.content.Context;
import android.content.SharedPreferences;

public class f {
    private static final String FILE = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
