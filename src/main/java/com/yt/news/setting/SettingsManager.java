package com.yt.news.setting;

/**
 * The list screens' view of the text size setting: the size chosen in ChangeTextSizeActivity
 * (TextSizeSettings) and the flags that tell a list to apply it to its titles.
 */
public class SettingsManager {
    /** Set when the size changed since a list last applied it; the list clears it. */
    public static boolean textSizeChanged;
    /** Set while lists should apply the chosen size to their titles on every resume. */
    public static boolean textSizeEnabled;

    public static int getTextSize() {
        return TextSizeSettings.getTextSize();
    }
}
