/*
 * Reads the advertising id and limit-ad-tracking flag straight from Google Play services through a
 * bound service. fetchAdInfo must run off the main thread because it blocks until the connection
 * delivers a binder. It binds with an explicit package intent, takes the binder from the
 * connection's one-slot queue, makes two raw binder calls through the proxy and unbinds once
 * bound, even on failure. Errors surface as the declared exceptions, or IllegalStateException when
 * called on the main thread.
 */
package ad.core.internal.direct;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import ad.core.internal.log.Logger;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingInfoFetcher
{

    public static AdInfo fetchAdInfo(Context context) throws PackageManager.NameNotFoundException, RemoteException, IOException, InterruptedException
    {
        // Blocking on the queue on the main thread would never end, since onServiceConnected is
        // delivered there; so this is rejected up front.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Throws NameNotFoundException when that package is not installed, ending the call before
        // any bind.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        AdvertisingInfoFetcher.AdvertisingServiceConnection adConnection = new AdvertisingInfoFetcher.AdvertisingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // A false return means the service could not be bound and becomes an IOException, with
        // nothing to unbind.
        if (context.bindService(intent, adConnection, 1))
        {
            String id = null;
            boolean limitResetEnabled = false;
            try
            {
                // takeBinder blocks until onServiceConnected puts the binder in the queue.
                AdvertisingIdServiceProxy idProxy = new AdvertisingIdServiceProxy(adConnection.takeBinder());
                id = idProxy.getAdvertisingId();
                // The true argument is written to the request parcel as 1.
                limitResetEnabled = idProxy.isLimitAdTrackingEnabled(true);
            }
            finally
            {
                // Unbinding in finally releases the connection even when a binder call throws.
                context.unbindService(adConnection);
            }
            return new AdInfo(id, Boolean.valueOf(limitResetEnabled));
        }
        else
        {
            throw new IOException("Google Play connection failed");
        }

    }


    /**
     * Hands the binder from the main-thread callback to the waiting worker thread through a queue
     * of capacity 1.
     */
    private final static class AdvertisingServiceConnection implements ServiceConnection
    {

        public boolean bound;
        public final LinkedBlockingQueue<IBinder> queue;

        public AdvertisingServiceConnection()
        {
            bound = false;
            queue = new LinkedBlockingQueue<>(1);
        }


        /**
         * Callable once per connection; a second call throws IllegalStateException, since the
         * single binder has already been taken.
         */
        public IBinder takeBinder() throws InterruptedException
        {
            if (bound)
            {
                throw new IllegalStateException();
            }
            else
            {
                bound = true;
                return (IBinder) queue.take();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            try
            {
                // An interrupt here is logged and the binder is not queued.
                queue.put(service);
            }
            catch (InterruptedException e)
            {
                Logger.error(e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
        }

    }

    /**
     * Minimal client for the advertising id service: each call writes the interface token, sends a
     * transaction code, checks the reply for a remote exception and then reads the result.
     */
    private static final class AdvertisingIdServiceProxy implements IInterface
    {
        public IBinder binder;

        public AdvertisingIdServiceProxy(IBinder pendingBinder)
        {
            binder = pendingBinder;
        }

        @Override
        public IBinder asBinder()
        {
            return binder;
        }

        public String getAdvertisingId() throws RemoteException
        {
            // Parcels come from the pool and are recycled in finally, so they are returned even
            // when transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String advertisingId;
            try
            {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote before the result is read.
                reply.readException();
                advertisingId = reply.readString();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }

            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean enabled;
            try
            {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(flag ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int reads as true.
                enabled = 0 != reply.readInt();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }

            return enabled;
        }
    }
}
