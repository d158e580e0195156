/*
 * Supplies device tracking identifiers from three sources: the Google Play advertising-id service,
 * read over a raw Binder connection on a worker thread; a content provider row that gives a
 * fallback id and a limit-tracking value; and the ANDROID_ID secure setting. Fetching the
 * advertising id is asynchronous, so the getters start a fetch and return whatever the fields hold
 * at that moment, and later calls see the filled-in value. A single lazily created instance holds
 * the cached values.
 */
package ad.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdProvider
{
  /**
   * Shared instance, created on the first getInstance call.
   */
  public static AdvertisingIdProvider instance;

  /**
   * advertisingId is filled by the background fetch, and fallbackId and limitTracking by
   * queryProvider. limitTracking starts as "0", so getLimitTracking queries only after a provider
   * row has stored null in it.
   */
  public String   advertisingId = null;
  public String   fallbackId    = null;
  public String   limitTracking = "0";

  public Context  context;

  public AdvertisingIdProvider()
  {
    context = ir.talriza.client.AdadEnvironment.getInstance().getContext();
  }

  /**
   * Hands the binder from the connection callback to the waiting fetch thread through a one-slot
   * queue.
   */
  private static final class AdIdServiceConnection implements ServiceConnection
  {
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    public boolean                            consumed    = false;

    public IBinder takeBinder() throws InterruptedException
    {
      // take() below blocks until onServiceConnected has queued the binder; the flag rejects a
      // second take, which would wait for a binder that has already been removed.
      if (consumed)
      {
        throw new IllegalStateException();
      }
      consumed = true;
      return binderQueue.take();
    }

    @Override public void onServiceConnected(ComponentName name, IBinder service)
    {
      try
      {
        // put waits while the single slot is still full; an interrupt during that wait is dropped
        // and this binder is not queued.
        binderQueue.put(service);
      }
      catch (InterruptedException e)
      {}
    }

    @Override public void onServiceDisconnected(ComponentName name)
    {}
  }

  /**
   * Minimal client for the advertising-id service: it writes the interface token and calls
   * transaction codes directly on the binder, without a generated stub.
   */
  private static final class AdIdServiceProxy implements IInterface
  {
    public IBinder binder;

    public AdIdServiceProxy(IBinder binder)
    {
      this.binder = binder;
    }

    @Override public IBinder asBinder()
    {
      return binder;
    }

    public String getAdvertisingId() throws RemoteException
    {
      // Both parcels come from the pool and are returned in finally, even when transact or
      // readException throws.
      Parcel input = Parcel.obtain();
      Parcel output = Parcel.obtain();
      try
      {
        input.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        binder.transact(1, input, output, 0);
        // readException rethrows an exception reported by the service before the reply payload is
        // read.
        output.readException();
        return output.readString();
      }
      finally
      {
        output.recycle();
        input.recycle();
      }
    }

    public boolean getLimitAdTracking(boolean defaultLimit) throws RemoteException
    {
      Parcel input = Parcel.obtain();
      Parcel output = Parcel.obtain();
      try
      {
        input.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // The default is sent as an int, 1 for true and 0 for false; the reply int is read back
        // the same way, with any non-zero value meaning true.
        input.writeInt(defaultLimit ? 1 : 0);
        binder.transact(2, input, output, 0);
        output.readException();
        boolean limited = 0 != output.readInt();
        return limited;
      }
      finally
      {
        output.recycle();
        input.recycle();
      }
    }
  }

  /**
   * Immutable pair of the id and the limit-tracking flag from one fetch.
   */
  static final class AdIdInfo
  {
    public final String  advertisingId;
    public final boolean limitTracking;

    public AdIdInfo(String advertisingId, boolean limitTracking)
    {
      this.advertisingId = advertisingId;
      this.limitTracking = limitTracking;
    }

    public String getAdvertisingId()
    {
      return advertisingId;
    }
  }

  public static Context getContext(AdvertisingIdProvider advertisingIdProvider)
  {
    return advertisingIdProvider.context;
  }

  /**
   * Returns the assigned value so the call can be used as an expression.
   */
  public static String setAdvertisingId(AdvertisingIdProvider advertisingIdProvider, String id)
  {
    return advertisingIdProvider.advertisingId = id;
  }


  public static AdIdInfo getAdvertisingInfo(Context adContext) throws Exception
  {
    return fetchAdvertisingInfo(adContext);
  }

  public static AdvertisingIdProvider getInstance()
  {
    if (instance == null)
      instance = new AdvertisingIdProvider();
    return instance;
  }

  /**
   * Blocking call: it binds, waits for the service binder, makes two remote calls and then
   * unbinds. It refuses the main thread because service connection callbacks arrive there, so
   * waiting on that thread would never return.
   */
  public static AdIdInfo fetchAdvertisingInfo(Context adContext) throws Exception
  {
    if (Looper.myLooper() == Looper.getMainLooper())
    {
      throw new IllegalStateException("Cannot be called from the main thread");
    }
    try
    {
      // Throws when the package is not installed, so on such devices no bind is attempted.
      adContext.getPackageManager().getPackageInfo("com.android.vending", 0);
    }
    catch (Exception e)
    {
      throw e;
    }
    AdIdServiceConnection connection = new AdIdServiceConnection();
    Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
    intent.setPackage("com.google.android.gms");
    // When bindService returns false no connection will arrive, so failing here keeps takeBinder
    // from waiting forever.
    if (!adContext.bindService(intent, connection, Context.BIND_AUTO_CREATE))
    {
      throw new IOException("Google Play connection failed");
    }
    try
    {
      AdIdServiceProxy proxy = new AdIdServiceProxy(connection.takeBinder());
      return new AdIdInfo(proxy.getAdvertisingId(), proxy.getLimitAdTracking(true));
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      // Runs on both success and failure, so this method never leaves the binding open.
      adContext.unbindService(connection);
    }
  }

  /**
   * Queries only when limitTracking is null; because the field starts as "0", the first call
   * returns "0" without a query.
   */
  public String getLimitTracking(String limitTrackingUri)
  {
    if (limitTracking == null)
    {
      queryProvider(limitTrackingUri);
    }
    return limitTracking;
  }

  /**
   * The fetch runs on a new thread, so this call usually returns the old value; on the first call
   * that is null, and the id shows up on later calls once the fetch has finished.
   */
  public String getAdvertisingIdValue()
  {
    if (advertisingId == null)
    {
      startFetch();
    }
    return advertisingId;
  }

  /**
   * Builds a key prefixed with its source. An advertising id "abc" gives "Aabc"; with only a
   * fallback "xyz" the result is "Bxyz"; with neither it is "C" plus the ANDROID_ID setting.
   * Because the fetch is asynchronous, an early call can return a B or C key and a later call an A
   * key.
   */
  public String getTrackingKey(String trackingKeyUri)
  {
    if (advertisingId == null)
    {
      startFetch();
    }
    if (fallbackId == null)
    {
      queryProvider(trackingKeyUri);
    }
    // The prefix tells which source the key was taken from
    final String TRACKING_TYPE_NORMAL = "B";
    final String TRACKING_TYPE_SPECIAL = "A";
    final String TRACKING_TYPE_ANDROID_ID = "C";
    String trackingKey;
    String type;
    if (advertisingId != null)
    {
      trackingKey = advertisingId;
      type = TRACKING_TYPE_SPECIAL;
    }
    else if (fallbackId != null)
    {
      trackingKey = fallbackId;
      type = TRACKING_TYPE_NORMAL;
    }
    else
    {
      trackingKey = ir.talriza.client.DeviceInfo.getSecureSetting("ANDROID_ID");
      type = TRACKING_TYPE_ANDROID_ID;
    }
    return type + trackingKey;
  }

  public final void startFetch()
  {
    // Below API 19 no fetch starts, so advertisingId stays null and getTrackingKey falls back to B
    // or C. Each call here starts a new thread, even when an earlier fetch is still running.
    if (Build.VERSION.SDK_INT >= 19)
    {
      new Thread(new AdIdFetchTask(this)).start();
    }
  }

  /**
   * Refreshes both sources: an asynchronous advertising-id fetch and a synchronous provider query
   * that overwrites fallbackId and limitTracking.
   */
  public void refreshFrom(String requestUri)
  {
    startFetch();
    queryProvider(requestUri);
  }

  public String getFallbackId(String adIdUri)
  {
    if (fallbackId == null)
    {
      queryProvider(adIdUri);
    }
    return fallbackId;
  }

  /**
   * Reads the first row of the given content URI, which must have more than two columns: column 1
   * becomes fallbackId and column 2 limitTracking, and column 0 is not read. A null cursor or an
   * empty result leaves both fields unchanged.
   */
  public final void queryProvider(String AdvertisingIdUri)
  {
    Cursor cursor = context.getContentResolver().query(Uri.parse(AdvertisingIdUri), null, null,
      null, null);
    if (cursor != null)
    {
      try
      {
        if (cursor.moveToFirst() && 2 < cursor.getColumnCount())
        {
          fallbackId = cursor.getString(1);
          limitTracking = cursor.getString(2);
        }
      }
      catch (Throwable e)
      {
        // Closes the cursor before rethrowing so a failed read does not leave it open; the normal
        // path closes it below.
        if (cursor != null)
          cursor.close();
        throw e;
      }
    }
    if (cursor != null)
      cursor.close();
  }
}
