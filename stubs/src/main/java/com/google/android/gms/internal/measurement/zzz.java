// Stand-in for Google Play services measurement (com.google.android.gms.internal.measurement), part of the host: the service that takes user properties.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/** The stand-in host keeps no analytics: a property set here is written to the log only. */
public class zzz {

    /** A task run against the service; a holds its creation time in milliseconds. */
    public abstract class b_2 {
        public final long a = System.currentTimeMillis();

        public abstract void a() throws RemoteException;
    }

    public static zzz zzc(zzz service) {
        return service;
    }

    public void setConditionalUserProperty(Bundle property, long creationTimestamp) throws RemoteException {
        Log.d("Measurement", "setConditionalUserProperty " + property + " at " + creationTimestamp);
    }
}
