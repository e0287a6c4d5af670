package com.example.ace.common.util;

/** dp conversion; see DisplayUtils. */
public class DensityUtil {

    /** The screen width in pixels when the class loads. */
    public static int screenWidth = DisplayUtils.getInstance().getWidthPixels();

    private static DensityUtil instance;

    public static synchronized DensityUtil getInstance() {
        if (instance == null) {
            instance = new DensityUtil();
        }
        return instance;
    }

    public static int dip2px(float dp) {
        return DisplayUtils.getInstance().getDPsize(dp);
    }

    public int dpToPx(float dp) {
        return DisplayUtils.getInstance().getDPsize(dp);
    }
}
