package com.alnorix.reader.base.ad;

/**
 * One ad location: its type and, where a page holds several ads of a type, which one.
 */
public class AdLocInfo {
    public AdLocType type;
    public int offset;

    public static AdLocInfo build(AdLocType type, int offset) {
        AdLocInfo info = new AdLocInfo();
        info.type = type;
        info.offset = offset;
        return info;
    }

    /** Also the key of the location's ad data, so two equal locations share their ad. */
    @Override
    public String toString() {
        return type.ctrlID + "#" + offset;
    }
}
