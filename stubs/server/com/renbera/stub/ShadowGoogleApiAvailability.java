package com.renbera.stub;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Google Play services: reports them present unless a test sets
 * {@link #availability} to another ConnectionResult code.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    /**
     * Both overloads return this and ignore their arguments; the real class checks the device.
     */
    public static int availability = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return availability;
    }
}
