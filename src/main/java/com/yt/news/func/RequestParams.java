package com.yt.news.func;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Empty containers for request parameters. */
public class RequestParams {

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }

    public static <T> Set<T> newSet() {
        return new HashSet<>();
    }
}
