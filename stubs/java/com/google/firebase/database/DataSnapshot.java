package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot (not served by any registry): a copy of
 * one node. Values are Long, Double, Boolean, String or Map&lt;String, Object&gt;; missing is null.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
