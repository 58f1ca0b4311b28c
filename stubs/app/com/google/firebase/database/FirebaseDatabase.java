// Stand-in for the Firebase Realtime Database (firebase-database is not served): the tree lives in this process.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * The database: a tree of nested maps kept in the process.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
