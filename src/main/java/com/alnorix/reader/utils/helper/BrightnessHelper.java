package com.alnorix.reader.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/** Screen brightness on the reader's 0..100 scale. */
public class BrightnessHelper {
    private static final int SYSTEM_MAX = 255;

    /** The system brightness; a missing setting counts as half. */
    public static int getScreenBrightness(Context context) {
        int value = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, SYSTEM_MAX / 2);
        return Math.round(value * 100f / SYSTEM_MAX);
    }

    /** Sets the window's brightness; 0 is kept just above dark so the screen stays readable. */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0.01f, Math.min(100, brightness) / 100f);
        activity.getWindow().setAttributes(lp);
    }
}
