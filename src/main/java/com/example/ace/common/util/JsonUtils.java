package com.example.ace.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** JSON arrays to typed lists. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** A JSON array of objects; null or empty text gives an empty list. */
    public static <T> List<T> jsonToArrayList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    /** A bare JSON array of plain values (numbers, strings); null or empty text gives an empty list. */
    public static <T> List<T> jsonToNoHeaderArrayList(String json, Class<T> clazz) {
        return jsonToArrayList(json, clazz);
    }
}
