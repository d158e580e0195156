/*
 * Wraps the SDK's native banner manager in three steps. The request step fetches template ids for
 * a zone and reports them, or the error, through the AdCallback. createAdHolder inflates a view
 * for a layout template, and the show step binds the loaded ad into that holder's view. The show
 * step needs both a holder from createAdHolder and a response from the request step.
 */
package app.tapsell.adapter;

import android.content.Context;
import android.view.ViewGroup;

import ad.controller.NativeBannerHolder;
import ad.controller.TapsellLogger;

import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

public class TapsellNativeBanner {
    public void requestNativeBanner(Context context, String zoneId, AdCallback adCallback) {
        TapsellLogger.logDebugTagged(false, "TapsellNativeBanner", "request");
        TapsellNativeBannerManager.getAd(context, zoneId, new AdRequestCallback() {
            @Override
            public void onFailed(String s) {
                TapsellLogger.logErrorTagged("TapsellNativeBanner", "onFailed " + s);
                adCallback.onAdFailed(s);
            }

            @Override
            public void onResponse(String[] strings) {
                TapsellLogger.logDebugTagged(false, "TapsellNativeBanner", "onResponse");
                // The ids arrive as a new AdResponse, which the callback caches under the zone.
                adCallback.onAdReady(new AdResponse(strings));
            }
        });
    }

    public void showNativeBanner(Context context, NativeBannerHolder holder, AdResponse pendingNetwork, String zoneId) {
        TapsellLogger.logDebugTagged(false, "TapsellNativeBanner", "show");
        TapsellNativeBannerManager.bindAd(context, holder.bannerView, zoneId, pendingNetwork.templateIds[0]);
    }

    public NativeBannerHolder createAdHolder(Context context, ViewGroup parent, int templateId) {
        TapsellLogger.logDebugTagged(false, "TapsellNativeBanner", "createAdHolder");
        return new NativeBannerHolder(new TapsellNativeBannerManager.Builder().setParentView(parent).setContentViewTemplate(templateId).inflateTemplate(context));
    }
}
