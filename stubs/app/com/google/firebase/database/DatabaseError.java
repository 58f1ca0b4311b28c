// Stand-in for the Firebase Realtime Database's error (firebase-database is not served).
package com.google.firebase.database;

/**
 * Why a read was cancelled; the in-process tree never cancels one.
 */
public class DatabaseError {
}
