// Stand-in for the Firebase Realtime Database (firebase-database is not served): the tree lives in this process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database: a tree of nested maps kept in the process. goOffline runs the operations
 * registered with onDisconnect, as a lost connection does.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new HashMap<>();
    final List<DatabaseReference> onDisconnectRemovals = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    public void goOffline() {
        List<DatabaseReference> removals;
        synchronized (root) {
            removals = new ArrayList<>(onDisconnectRemovals);
            onDisconnectRemovals.clear();
        }
        for (DatabaseReference reference : removals) reference.setValue(null);
    }
}
