// Stand-in for Firebase Authentication's sign-in result (firebase-auth is not served).
package com.google.firebase.auth;

/**
 * The result of a sign-in.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
