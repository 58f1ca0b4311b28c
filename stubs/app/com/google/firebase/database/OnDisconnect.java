// Stand-in for the Firebase Realtime Database's on-disconnect operations (firebase-database is not served).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Operations the database runs when this client disconnects (FirebaseDatabase.goOffline).
 */
public class OnDisconnect {

    private final FirebaseDatabase database;
    private final DatabaseReference reference;

    OnDisconnect(FirebaseDatabase database, DatabaseReference reference) {
        this.database = database;
        this.reference = reference;
    }

    public Task<Void> removeValue() {
        synchronized (database.root) {
            database.onDisconnectRemovals.add(reference);
        }
        return Tasks.forResult(null);
    }
}
