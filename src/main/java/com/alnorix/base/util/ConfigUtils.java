/*
 * Converts between string collections or string maps and a separator-based text form, and merges
 * one collection into another without overwriting. Lists are joined with "," ("|" for the value
 * variants) and split back on the same separator. Maps become "key:value" pairs joined by ",", and
 * toMap parses them back into an ArrayMap. Null or empty input gives null when formatting and a
 * new empty container when parsing.
 */
package com.alnorix.base.util;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ConfigUtils {
    /**
     * The separator goes only between items, so ["a","b","c"] with "," gives "a,b,c"; a null or
     * empty collection yields null rather than "".
     */
    private static String toString(Collection<String> list, String sep) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        boolean first = true;
        for(String str : list) {
            if (first) {
                sb.append(str);
                first = false;
            } else {
                sb.append(sep).append(str);
            }
        }

        return sb.toString();
    }

    public static String toString(Collection<String> list) {
        return toString(list, ",");
    }

    private static String buildMapKV(String k, String v) {
        return String.format("%s:%s", k, v);
    }

    /**
     * Pairs follow the map's key iteration order, and the empty buffer marks the first pair; {a=1,
     * b=2} gives "a:1,b:2", and a null value is written as "null" by String.format.
     */
    public static String toString(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        for(String key : map.keySet()) {
            String val = map.get(key);
            if (sb.length() == 0) {
                sb.append(buildMapKV(key, val));
            } else {
                sb.append(",").append(buildMapKV(key, val));
            }
        }

        return sb.toString();
    }

    public static List<String> toList(String str) {
        if (StringUtils.isEmpty(str)) {
            return new ArrayList<>();
        }

        // String.split drops trailing empty strings, so "a,b," yields [a, b], while ",a" keeps a
        // leading "".
        return ArrayUtils.asMutableList(str.split(","));
    }

    public static List<String> valueToList(String str) {
        if (StringUtils.isEmpty(str)) {
            return new ArrayList<>();
        }

        // The pipe is escaped because split takes a regular expression, where a bare "|" would
        // match the empty string.
        return ArrayUtils.asMutableList(str.split("\\|"));
    }

    public static String valueToString(Collection<String> list) {
        return toString(list, "|");
    }

    public static Map<String, String> toMap(String str) {
        if (StringUtils.isEmpty(str)) {
            return new ArrayMap<>();
        }

        String[] lines = str.split(",");
        Map<String, String> map = new ArrayMap<>(lines.length);
        for (String line : lines) {
            // A part with no colon maps to "", so "a:1,b" gives {a=1, b=""}; only the text between
            // the first and second colon is kept, and a repeated key keeps its last value.
            String[] pair = line.split(":");
            map.put(pair[0], pair.length > 1 ? pair[1] : "");
        }

        return map;
    }

    /**
     * srcMap is changed in place; keys it already holds keep their values, and only absent keys
     * are copied from appMap.
     */
    public static <T> void mergeMap(Map<String, T> srcMap, Map<String, T> appMap) {
        for (Map.Entry<String, T> entry : appMap.entrySet()) {
            if (srcMap.containsKey(entry.getKey())) {
                continue;
            }

            srcMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Values are compared with equals; each added value is seen by the next contains check, so a
     * value repeated in appList is added once.
     */
    public static <T> void mergeList(Collection<T> srcList, Collection<T> appList) {
        for (T value : appList) {
            if (srcList.contains(value)) {
                continue;
            }

            srcList.add(value);
        }
    }
}
