package com.alnorix.reader.ui.read.setting;

/** A background colour offered in the settings, and whether it is the one in use. */
public class BgColorInfo {
    public int color;
    public boolean isSelected;

    public BgColorInfo(int color, boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }
}
