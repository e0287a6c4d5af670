package com.yt.news.person_center.appeal.phone;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * List entry for the desktop grid that holds a tile type and, for show tiles, an image path.
 */
public class PhoneDesktopItem implements MultiItemEntity {

    /**
     * item type: show sample
     */
    public static final int TYPE_SAMPLE = 1;
    /**
     * item type: show user's choose image
     */
    public static final int TYPE_SHOW = 0;
    /**
     * item type: show choose icon
     */
    public static final int TYPE_CHOOSE = 2;

    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private String imagePath;

    /**
     * Leaves itemType at 0, so every item built from a path becomes a show tile.
     */
    public PhoneDesktopItem(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Used for sample and choose tiles, whose imagePath stays null.
     */
    public PhoneDesktopItem(int type) {
        this.itemType = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
