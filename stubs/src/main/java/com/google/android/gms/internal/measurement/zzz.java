// Stand-in for Google Play services measurement (analytics) internals: the conditional user
// property call that app.measurement's task makes. It keeps the last property set.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public class zzz {
    public Bundle conditionalUserProperty;
    public long conditionalUserPropertyTime;

    public abstract class b_2 {
        public long a = System.currentTimeMillis();

        public abstract void a() throws RemoteException;
    }

    public static zzz zzc(zzz service) {
        return service;
    }

    public void setConditionalUserProperty(Bundle property, long time) {
        conditionalUserProperty = property;
        conditionalUserPropertyTime = time;
    }
}
