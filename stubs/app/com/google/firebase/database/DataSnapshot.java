// Stand-in for the Firebase Realtime Database's snapshot (firebase-database is not served).
package com.google.firebase.database;

/**
 * The value at a path when it was read: a HashMap for a node, null when nothing is there.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
