/*
 * Holds the text, image URL, bitmap and result callback for one text or image share sent by
 * WXUtil. The three content setters return this so they can be chained, but setCallback returns
 * void and needs its own statement.
 */
package com.yt.news.wxapi;

import android.graphics.Bitmap;

public class ShareContent {

    private String shareText;
    private String shareImageUrl;
    /**
     * WXUtil's image shares use this bitmap first and load shareImageUrl only when it is null.
     */
    private Bitmap shareImage;
    private WXRespCallback callback;

    public ShareContent setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public ShareContent setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
        return this;
    }

    public Bitmap getShareImage() {
        return shareImage;
    }

    public ShareContent setShareImage(Bitmap shareImage) {
        this.shareImage = shareImage;
        return this;
    }

    public WXRespCallback getCallback() {
        return callback;
    }

    public void setCallback(WXRespCallback callback) {
        this.callback = callback;
    }
}
