// Stand-in for the Firebase Realtime Database's value listener (firebase-database is not served).
package com.google.firebase.database;

/**
 * Receives the value read at a path.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
