// Stand-in for the Firebase Realtime Database's server values (firebase-database is not served).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/**
 * Placeholders the database fills in when they are written.
 */
public class ServerValue {

    /** Written as the time of the write, in milliseconds since the epoch. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
