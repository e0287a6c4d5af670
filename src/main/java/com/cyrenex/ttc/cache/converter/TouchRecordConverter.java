/*
 * Stores a TouchRecord's six values (down and up x and y, lat, lon) as the text of one JSON object
 * and rebuilds the record from it. Each number is written as a JSON string through String.valueOf
 * and read back with Float.valueOf, so the keys written in serialize must match the keys read in
 * toEntity.
 */
package com.cyrenex.ttc.cache.converter;

import android.text.TextUtils;
import android.util.Log;

import com.cyrenex.ttc.entity.TouchRecord;

import org.json.JSONObject;

public class TouchRecordConverter implements DatabaseConverter {
    private static final String TAG = "\u306b\u0438\uc0b0\uc5d0\ud22c\uc785";


    /**
     * Never returns null: empty text gives a fresh TouchRecord, and any failure, such as a missing
     * key or text Float.valueOf cannot parse, is logged and also gives a fresh record, dropping
     * fields already set.
     */
    public TouchRecord toEntity(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return new TouchRecord();
            }
            JSONObject jsonObject = new JSONObject(value);
            TouchRecord record = new TouchRecord();
            // For example, "down_x":"12.5" is read as 12.5.
            record.setDown_x(Float.valueOf(jsonObject.getString("down_x")));
            record.setDown_y(Float.valueOf(jsonObject.getString("down_y")));
            record.setUp_x(Float.valueOf(jsonObject.getString("up_x")));
            record.setUp_y(Float.valueOf(jsonObject.getString("up_y")));
            record.setLat(Float.valueOf(jsonObject.getString("lat")));
            record.setLon(Float.valueOf(jsonObject.getString("lon")));
            return record;
        } catch (Exception e) {
            Log.e(TAG, "convertToEntityProperty: ", e);
        }
        return new TouchRecord();
    }

    @Override
    public Object toDatabaseValue(Object entityProperty) {
        return this.serialize((TouchRecord) entityProperty);
    }

    @Override
    public Object fromDatabaseValue(Object databaseValue) {
        return this.toEntity((String) databaseValue);
    }

    /**
     * A null record becomes empty text, which toEntity reads back as a fresh TouchRecord rather
     * than null.
     */
    public String serialize(TouchRecord record) {
        if (record == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("down_x", String.valueOf(record.getDown_x()));
            jsonObject.put("down_y", String.valueOf(record.getDown_y()));
            jsonObject.put("up_x", String.valueOf(record.getUp_x()));
            jsonObject.put("up_y", String.valueOf(record.getUp_y()));
            jsonObject.put("lat", String.valueOf(record.getLat()));
            jsonObject.put("lon", String.valueOf(record.getLon()));
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e(TAG, "convertToDatabaseValue: ", e);
        }
        return "";
    }
}
