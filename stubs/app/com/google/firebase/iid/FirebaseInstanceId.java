// Stand-in for Firebase Instance ID (the served firebase-iid needs Google's servers): tokens are made locally.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Makes this install's token once and keeps it until deleteInstanceId drops it.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        String current = token;
        return Tasks.forResult(() -> current);
    }

    public synchronized void deleteInstanceId() throws IOException {
        // This only clears the token; Firebase's call blocks on the network.
        token = null;
    }
}
