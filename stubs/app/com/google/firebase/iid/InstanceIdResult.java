// Stand-in for Firebase Instance ID's result (the served firebase-iid needs Google's servers).
package com.google.firebase.iid;

/**
 * This install's token.
 */
public interface InstanceIdResult {

    String getToken();
}
