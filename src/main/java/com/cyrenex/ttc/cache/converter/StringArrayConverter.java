/*
 * Converts a String array to and from one database text column, writing the Arrays.toString form
 * and parsing that form back.
 */
package com.cyrenex.ttc.cache.converter;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class StringArrayConverter implements DatabaseConverter {
    private static final String TAG = "\u30d5\u30a1\u30fc\ud070\u0441\u043d\u0438\u0435\u043e\u0431\u0449\u0435\ube14\ub8e8\ubc14\u30a6\u30a7\u30a4\u306f";

    public String[] toEntity(String value) {
        try {
            // Null or empty text yields null, and so does any exception.
            if (!TextUtils.isEmpty(value)) {
                // strip the brackets written by Arrays.toString
                if (value.contains(",")) {
                    // For example, {"a","b"} is stored as "[a, b]", which loses its brackets and
                    // splits on comma-space into "a" and "b"; "[a]" has no comma and becomes the
                    // single element "a".
                    value = value.replaceAll("[\\[\\]]", "");
                    return value.split(", ");
                } else {
                    return new String[]{value.replaceAll("[\\[\\]]", "")};
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "convertToEntityProperty: ", e);
        }
        return null;
    }

    @Override
    public Object toDatabaseValue(Object entityProperty) {
        return this.serialize((String[]) entityProperty);
    }

    public String serialize(String[] value) {
        // A null array is stored as null rather than as text, which toEntity also reads back as
        // null.
        if (value != null) {
            return Arrays.toString(value);
        }
        return null;
    }

    @Override
    public Object fromDatabaseValue(Object databaseValue) {
        return toEntity((String) databaseValue);
    }
}
