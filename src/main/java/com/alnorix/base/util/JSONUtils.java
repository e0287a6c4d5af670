package com.alnorix.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JSONUtils {

    public static JSONObject mapToJSON(Map<String, ?> map) {
        return new JSONObject(map == null ? new HashMap<String, Object>() : map);
    }

    public static String mapToStr(Map<String, ?> map) {
        return mapToJSON(map).toString();
    }

    public static String listToStr(List<?> list) {
        return new JSONArray(list).toString();
    }

    /**
     * Top-level keys of a JSON object; numbers keep the type org.json parsed (Integer, Long,
     * Double). A string that is not a JSON object gives an empty map.
     */
    public static Map<String, Object> strToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.get(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
