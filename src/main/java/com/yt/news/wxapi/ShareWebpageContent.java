/*
 * Holds the fields of one webpage share for WXUtil's URL methods: shareText becomes the message
 * title, shareSubText its description and shareTargetUrl the page link. Every setter returns void,
 * so unlike ShareContent nothing chains.
 */
package com.yt.news.wxapi;

import android.graphics.Bitmap;

public class ShareWebpageContent {

    private String shareText;
    private String shareSubText;
    private String shareTargetUrl;
    /**
     * Although it is a String, this is the image source that shareUrlToSession and
     * shareUrlToTimeline load with Glide to build the thumbnail.
     */
    private String shareImage;
    private WXRespCallback callback;

    /**
     * Read only by shareUrlToSession, and only when shareImage is null or empty.
     */
    private Bitmap shareImageBitmap;

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareSubText() {
        return shareSubText;
    }

    public void setShareSubText(String shareSubText) {
        this.shareSubText = shareSubText;
    }

    public String getShareTargetUrl() {
        return shareTargetUrl;
    }

    public void setShareTargetUrl(String shareTargetUrl) {
        this.shareTargetUrl = shareTargetUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public WXRespCallback getCallback() {
        return callback;
    }

    public void setCallback(WXRespCallback callback) {
        this.callback = callback;
    }

    public Bitmap getShareImageBitmap() {
        return shareImageBitmap;
    }

    public void setShareImageBitmap(Bitmap shareImageBitmap) {
        this.shareImageBitmap = shareImageBitmap;
    }
}
