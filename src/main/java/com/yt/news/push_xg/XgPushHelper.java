package com.yt.news.push_xg;

/**
 * Push (XG) is a service not rebuilt here: this keeps the device token that requests send as
 * xg_token; it stays empty while no push registration runs.
 */
public class XgPushHelper {
    public static String token = "";

    private XgPushHelper() {
    }
}
