package com.yt.news.bean;

/** A tab of a tab bar: an icon address (may be empty) and its text. */
public class ScenesTypeEntity {

    private final String icon;
    private final String text;

    public ScenesTypeEntity(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
