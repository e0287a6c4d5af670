package com.example.ace.common.util;

/** Screen width and dp conversion; see DisplayUtils. */
public class ScreenUtil {

    private static ScreenUtil instance;

    public static synchronized ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    public int dpToPx(float dp) {
        return DisplayUtils.getInstance().getDPsize(dp);
    }

    public int dp2px(float dp) {
        return DisplayUtils.getInstance().getDPsize(dp);
    }

    public int getScreenWidth() {
        return DisplayUtils.getInstance().getWidthPixels();
    }
}
