// Stand-in for the Firebase Realtime Database's reference (firebase-database is not served).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * A path in the in-process tree. setValue replaces the node (null removes it) with
 * ServerValue.TIMESTAMP replaced by the current time; reads answer on the main looper.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "").split("/+");
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, String.join("/", path) + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        synchronized (database.root) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    if (value == null) return Tasks.forResult(null);
                    next = new HashMap<String, Object>();
                    node.put(path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            Object copy = copy(value, System.currentTimeMillis());
            if (copy == null) node.remove(path[path.length - 1]);
            else node.put(path[path.length - 1], copy);
        }
        // This is done at once; Firebase completes the task when the server confirms the write.
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database.root) {
            value = database.root;
            for (String key : path) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            // Numbers come back as written, an Integer staying an Integer; Firebase gives Long.
            value = copy(value, 0);
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }

    /** A deep copy with maps as HashMaps and the TIMESTAMP placeholder as the given time. */
    private static Object copy(Object value, long now) {
        if (value == ServerValue.TIMESTAMP) return now;
        if (!(value instanceof Map)) return value;
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue(), now);
            if (child != null) map.put(String.valueOf(entry.getKey()), child);
        }
        return map.isEmpty() ? null : map;
    }
}
