package com.alnorix.reader.ui.read.info;

/** Which reading setting changed. */
public enum ConfigType {
    FONT_SIZE,
    BG_COLOR,
    BRIGHTNESS,
    PAGE_EFFECT,
}
