/*
 * Background job started by AdvertisingIdProvider.startFetch: it binds to the advertising-id
 * service through the provider's context and stores the returned id on the provider.
 */
package ad.bridge;

import android.content.Context;

public class AdIdFetchTask implements Runnable
{

  public final AdvertisingIdProvider advertisingIdProvider;

  public AdIdFetchTask(AdvertisingIdProvider advertisingIdProvider)
  {
    this.advertisingIdProvider = advertisingIdProvider;
  }

  @Override public void run()
  {
    try
    {
      Context context = AdvertisingIdProvider.getContext(advertisingIdProvider);
      AdvertisingIdProvider.AdIdInfo advertisingInfo = AdvertisingIdProvider.getAdvertisingInfo(context);
      AdvertisingIdProvider.setAdvertisingId(advertisingIdProvider, advertisingInfo.getAdvertisingId());
    }
    catch (Exception e)
    {
      // Any failure, such as running on the main thread or the service not binding, is only logged
      // with an empty message; advertisingId keeps its previous value, which may be null.
      AdLogger.logWithException(AdLogger.LogLevel.Warn, "", e);
    }
  }

}
