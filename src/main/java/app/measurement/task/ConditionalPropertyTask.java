package app.measurement.task;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzz;

/**
 * Runs one setConditionalUserProperty call with the bundle given at construction.
 */
public final class ConditionalPropertyTask extends zzz.b_2 {
    public final zzz service;
    public final Bundle params;

    public ConditionalPropertyTask(zzz services, Bundle bundle) {
        // The superclass is an inner class of zzz, so it needs the enclosing instance.
        services.super();
        this.service = services;
        this.params = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        // A RemoteException propagates out of a() and is not handled here.
        zzz.zzc(this.service).setConditionalUserProperty(this.params, a);
    }
}
