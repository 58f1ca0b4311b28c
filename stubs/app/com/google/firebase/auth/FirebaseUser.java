// Stand-in for Firebase Authentication's user (firebase-auth is not served).
package com.google.firebase.auth;

/**
 * A signed-in user.
 */
public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
