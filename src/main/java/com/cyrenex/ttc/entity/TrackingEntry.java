package com.cyrenex.ttc.entity;

/**
 * The tracking addresses of one download event (key).
 */
public class TrackingEntry {
    private int key;
    private String[] values;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
