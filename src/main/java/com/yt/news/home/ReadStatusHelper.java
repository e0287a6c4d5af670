/*
 * Remembers which item ids were opened in a static in-memory map that lasts for the process, and
 * colours titles grey when read and near-black otherwise.
 */
package com.yt.news.home;

import android.graphics.Color;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ReadStatusHelper {

    /**
     * Used as a set: each id is stored as both key and value.
     */
    private static Map<String, String> readStatusMap = new HashMap<>();

    /**
     * Any exception, such as a null TextView, is swallowed and the colour is left unchanged.
     */
    public static void processReadStatus(TextView itemTitle, String id) {
        try {

            if (haveRead(id)) {
                itemTitle.setTextColor(Color.parseColor("#A3A2A7"));
            }else{
                itemTitle.setTextColor(Color.parseColor("#171719"));
            }
        } catch (Exception e) {
        }
    }

    public static void setRead(String id) {
        try {
            readStatusMap.put(id, id);
        } catch (Exception e) {
        }
    }

    public static boolean haveRead(String id) {
        return readStatusMap.containsKey(id);
    }
}
