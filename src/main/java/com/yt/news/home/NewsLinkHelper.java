package com.yt.news.home;

import android.widget.TextView;

/** The read state of article links in the older lists: a link read is marked, its title greyed. */
public class NewsLinkHelper {

    public static void applyReadState(TextView titleView, String url) {
        ReadStatusHelper.processReadStatus(titleView, url);
    }

    public static void bindLink(TextView titleView, String url) {
        applyReadState(titleView, url);
    }

    public static void markRead(String url) {
        ReadStatusHelper.setRead(url);
    }

    /** An article link was opened. */
    public static void reportClick(String url) {
        markRead(url);
    }
}
