// Stand-in for Google Play services (com.google.android.gms.common), the device's host program, which is not rebuilt.
package com.google.android.gms.common;

import android.content.Context;

/** The stand-in host is always present, so Play services answer success. */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not read, and no device check is made.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error code comes from this host, so there is none to resolve. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
