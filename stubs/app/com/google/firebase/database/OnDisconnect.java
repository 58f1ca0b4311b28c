// Stand-in for the Firebase Realtime Database's on-disconnect operations (firebase-database is not served).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Operations the server runs when this client disconnects. The in-process database never loses
 * its client, so a registered removal is accepted and never runs.
 */
public class OnDisconnect {

    public Task<Void> removeValue() {
        return Tasks.forResult(null);
    }
}
