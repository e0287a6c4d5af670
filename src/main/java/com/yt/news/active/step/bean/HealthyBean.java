/*
 * Plain data holder for one news entry: text fields plus a list of image addresses, read by
 * StepHealdthNewsAdapter to fill a list cell and to build the launch intent when the cell is
 * tapped.
 */
package com.yt.news.active.step.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class HealthyBean {

    private String id;
    private String source;
    private String target_url;
    private String title;
    private String time;
    private String shareText;
    private String shareImage;
    /**
     * The adapter shows only the first element; a null or empty list skips the image load.
     */
    private List<String> image;

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareImage() {
        return shareImage;
    }

    public List<String> getImage() {
        return image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
