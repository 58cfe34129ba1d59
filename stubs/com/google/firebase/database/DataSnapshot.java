package com.google.firebase.database;

import org.json.JSONObject;

/** Part of the Realtime Database replacement (see FirebaseDatabase): the value at one path. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The snapshot of a child node; its value is null where there is no such node. */
    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** The node's value, or null where the node is missing. */
    public Object getValue() {
        // A node with children comes back as a JSONObject here, where the Firebase client gives a
        // Map.
        return value == JSONObject.NULL ? null : value;
    }
}
