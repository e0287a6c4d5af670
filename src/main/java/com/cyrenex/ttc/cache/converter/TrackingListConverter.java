/*
 * Converts a list of TrackingEntry objects to and from the text of one JSON array for a database
 * column. serialize writes each entry as an object that holds its integer key and its values array
 * in Arrays.toString form. toEntity parses that array back, stripping the brackets and splitting
 * on comma-space.
 */
package com.cyrenex.ttc.cache.converter;

import android.text.TextUtils;
import android.util.Log;

import com.cyrenex.ttc.entity.TrackingEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackingListConverter implements DatabaseConverter {
    private static final String TAG = "\u3057\u307e\uc5c5\uc744\u0441\u043d\u0438\u0435\u043e\u0431\u0449\u0435\uacc4\uc0b0\ud558\u3057\u305f";

    /**
     * Always returns a list, never null: empty text gives an empty list, and if parsing fails
     * partway, the entries read before the failure are kept.
     */
    public List<TrackingEntry> toEntity(String value) {
        List<TrackingEntry> result = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(value)) {
                return result;
            }
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The cast, getInt and the String cast below throw on unexpected types, and the
                // catch then ends the loop with the partial list.
                JSONObject item = (JSONObject) jsonArray.get(i);
                TrackingEntry trackingEntry = new TrackingEntry();
                trackingEntry.setKey(item.getInt("tracking_key"));
                String track_value = (String) item.get("tracking_value");
                // Text such as "[x, y]" becomes the values {"x", "y"}; an empty value skips
                // setValues, so the entry keeps its default values.
                if (!TextUtils.isEmpty(track_value)) {
                    // strip the brackets written by Arrays.toString
                    track_value = track_value.replaceAll("[\\[\\]]", "");
                    trackingEntry.setValues(track_value.split(", "));
                }
                result.add(trackingEntry);
            }
        } catch (Exception e) {
            Log.e(TAG, "convertToEntityProperty: ", e);
        }
        return result;
    }

    @Override
    public Object toDatabaseValue(Object entityProperty) {
        return this.serialize((List<TrackingEntry>) entityProperty);
    }

    /**
     * A null list throws inside the try and gives "[]"; a failure partway through returns the
     * entries added so far.
     */
    public String serialize(List<TrackingEntry> list) {
        JSONArray result = new JSONArray();
        try {
            for (TrackingEntry item : list) {
                JSONObject entry = new JSONObject();
                // An entry with key 3 and values {"a","b"} is written as
                // {"tracking_key":3,"tracking_value":"[a, b]"}.
                entry.put("tracking_key", item.getKey());
                entry.put("tracking_value", Arrays.toString(item.getValues()));
                result.put(entry);
            }
        } catch (Exception e) {
            Log.e(TAG, "convertToDatabaseValue: ", e);
        }
        return result.toString();
    }

    @Override
    public Object fromDatabaseValue(Object databaseValue) {
        return this.toEntity((String) databaseValue);
    }
}
