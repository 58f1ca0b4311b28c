// Stand-in for Firebase Cloud Messaging's service base (the served firebase-messaging needs Google's servers).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The base of the app's messaging service; a new token arrives in onNewToken.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
