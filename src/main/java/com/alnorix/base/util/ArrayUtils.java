package com.alnorix.base.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /** A list that, unlike Arrays.asList, can grow and shrink; null gives an empty list. */
    public static List<String> asMutableList(String[] array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
