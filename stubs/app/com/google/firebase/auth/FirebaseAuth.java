// Stand-in for Firebase Authentication (firebase-auth is not served): signs in with a custom token offline.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Signs in with a custom token (a JWT): the user is the token's "uid" claim. A token that is not
 * three dot-separated parts with a JSON payload holding a uid fails the task.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The signature goes unchecked and no server is asked, unlike Firebase.
     */
    public Task<AuthResult> signInWithCustomToken(String token) {
        try {
            String[] parts = token.split("\\.");
            if (parts.length != 3) throw new IllegalArgumentException("not a JWT");
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            String uid = new JSONObject(payload).getString("uid");
            FirebaseUser user = new FirebaseUser(uid);
            return Tasks.forResult(() -> user);
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("Invalid custom token: " + e.getMessage(), e));
        }
    }
}
