/*
 * Sets up the SDK from a configuration and key when run. A null context skips all setup and only
 * logs. With a non-null config, it first applies debug mode, permission handler mode, user id and
 * at most one bandwidth limit. It then stores the key, starts the advertising id fetch if the id
 * is missing, initializes AdHelper and logs success. AdRequestTask checks the stored key before it
 * sends any request.
 */
package ad.core;

import android.Manifest;
import android.content.Context;

import ad.core.log.Logger;
import ad.core.internal.direct.AdvertisingIdInitializer;
import ad.core.util.PermissionUtils;

import ir.tapsell.sdk.TapsellConfiguration;

public class SdkInitializer implements Runnable {

    public final Context context;
    public final TapsellConfiguration config;
    public final String sdkKey;

    public SdkInitializer(Context context, TapsellConfiguration config, String sdkKey) {
        this.context = context;
        this.config = config;
        this.sdkKey = sdkKey;
    }

    @Override
    public void run() {


        String msg;

        if (context == null) {
            msg = "Null context";

        } else {


            if (config != null) {
                SdkManager.getInstance().setDebugMode(context.getApplicationContext(), config.getDebugMode());

                // Without READ_PHONE_STATE, the configured permission handler mode is ignored and
                // mode 0 is stored.
                if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    SdkManager.getInstance().setPermissionHandlerMode(context.getApplicationContext(), config.getPermissionHandlerMode());
                } else {
                    SdkManager.getInstance().setPermissionHandlerMode(context.getApplicationContext(), 0);
                }



                Logger.setDebugMode(config.getDebugMode());

                SdkManager.getInstance().setDebugMode(context, config.getDebugMode());


                if (config.getAppUserId() != null)
                    SdkManager.getInstance().setAppUserId(context.getApplicationContext(), config.getAppUserId());


                // The absolute limit takes priority. For example, limit 500 with percentage 30
                // applies 500; limit 0 with percentage 30 applies 30 percent; if both are 0 or
                // less, no limit is set.
                if (config.getMaxAllowedBandwidthUsage() > 0)
                    AdHelper.setMaxBandwidthUsage(context.getApplicationContext(), (long) config.getMaxAllowedBandwidthUsage());
                else if (config.getMaxAllowedBandwidthUsagePercentage() > 0) {
                    AdHelper.setMaxBandwidthUsagePercentage(context.getApplicationContext(),
                            config.getMaxAllowedBandwidthUsagePercentage());

                }

            }

            // The key is stored even when config is null, so a request can be made without any
            // configuration.
            SdkManager.getInstance().setSdkKey(context.getApplicationContext(), sdkKey);

            AdvertisingIdInitializer.startAdIdFetchIfMissing(context.getApplicationContext());


            AdHelper.initialize(context.getApplicationContext());

            msg = "Tapsell SDK v. 4.1.6 initialized successfully.";
        }

        // Both branches reach this line, so the log shows either the null-context message or the
        // success message.
        Logger.log(msg);


    }
}
