package com.yt.news.maintab.challenge.game;

import android.support.annotation.Keep;

/**
 * One picture entry of the game page: its image, and the jump type, title and url it opens.
 */
@Keep
public class ImgTypeInfo {
    private String image;
    private String title;
    private String type;
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
