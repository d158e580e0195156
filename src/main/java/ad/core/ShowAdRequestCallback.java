/*
 * Handles the server's ad response for a request made behind a progress dialog. The network layer
 * calls onSuccessResponse, onErrorResponse or onFailure. Errors and failures only close the
 * dialog. A success goes through handleResponse, which skips dead Activities, stores the user
 * token, picks the first suitable ad, and branches on its CTA type and the suggested cache type.
 * The chosen ad is either cached and shown at once, or downloaded; in the download case
 * AdDownloadCallback receives this object and the ad, and the dialog stays open until the download
 * finishes.
 */
package ad.core;

import android.app.Activity;
import android.app.ProgressDialog;

import ad.core.cache.naming.CacheFileNamer;
import ad.core.download.CacheDirProvider;
import ad.core.download.DownloadManager;
import ad.core.log.ErrorLogger;
import ad.core.log.Logger;
import ad.core.internal.direct.DirectAdManager;
import ad.core.model.SuitableAd;
import ad.core.network.BaseRequestCallback;
import ad.core.util.ResponseLogger;

import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.models.responseModels.AdResponseModel;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;

import java.util.Calendar;

/**
 * Handles the ad response for a request that shows a progress dialog, then caches and shows the
 * chosen ad.
 */
public class ShowAdRequestCallback extends BaseRequestCallback {


    /**
     * These fields are final and public. The download path hands this whole object to
     * AdDownloadCallback.
     */
    public final ShowAdRequest request;
    public final ProgressDialog dialog;
    public final TapsellShowOptions showOptions;

    public ShowAdRequestCallback(ShowAdRequest request, ProgressDialog dialog, TapsellShowOptions showOptions) {
        super();

        this.request = request;
        this.dialog = dialog;
        this.showOptions = showOptions;
    }


    /**
     * On an error response or a network failure, only the dialog is closed. Nothing is sent to the
     * request listener here.
     */
    public void handleError(retrofit2.Call<okhttp3.ResponseBody> call, DefaultErrorModel error) {
        request.tapsellAd.closeDialog(dialog);
    }

    @Override
    public void onErrorResponse(retrofit2.Call call, Object error) {
        // An error object that is not a DefaultErrorModel throws ClassCastException.
        handleError(call, (DefaultErrorModel) error);
    }

    @Override
    public void onSuccessResponse(retrofit2.Call call, Object response) {
        // A response that is not an AdResponseModel throws ClassCastException here.
        handleResponse(call, (AdResponseModel) response);

    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable error) {
        // A network failure is treated like an error response: the dialog closes and no listener
        // hears of it.
        request.tapsellAd.closeDialog(dialog);
    }

    public void handleResponse(retrofit2.Call<okhttp3.ResponseBody> call, AdResponseModel response) {

        // A response that arrives after the requesting Activity has died is dropped without
        // touching the dialog.
        if (request.context instanceof Activity &&
                !AdHelper.isActivityAlive((Activity) request.context))
            return;


        // Stored under the user_token key, which AdIdStore.getToken reads back.
        if (response != null && response.getUserToken() != null) {
            SdkManager.getInstance().setUserToken(request.context, response.getUserToken().toString());
        }

        // A null log flag counts as off.
        if (response != null && response.getLogEnabled() != null && response.getLogEnabled()) {
            ResponseLogger.log(response);
        }


        // The response may still be null here; it is passed on as is.
        SuitableAd ad = AdHelper.findSuitableAd(request.context, response);
        // When no suitable ad is found, the request counts as a failed show.
        if (ad == null) {


            // Logged only when debug mode is on.
            Logger.log("suitable ad not found! :(");

            // A dismiss failure is only logged, so the failure notice, the no-ad handling and the
            // cache removal still run.
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }

            //Failed
            DirectAdManager.getInstance().notifyAdShowFinished(request.context,
                    request.tapsellAd, false);

            // The failed-show notice goes out first, then the zone's no-ad notice through
            // AdDispatcher.
            AdDispatcher.onNoSuitableAd(request.tapsellAd);


            // Removes any cached ad for this request, since none is suitable.
            AdCache.getInstance().removeAd(request.context.getApplicationContext(),
                    request.tapsellAd);



        } else {
            Logger.log("suitable ad found");


            // The ad is set before prepare and before the creative check, so an unsupported
            // creative stays attached.
            request.tapsellAd.setAd(ad);

            // prepare runs with the requesting context even when the creative check below then
            // rejects the ad.
            ad.prepare(request.context);


                /*
                    Check if the given ad creative and its cta type are present.
                    If not, the ad request ends at this point silently without notifying the callback.
                 */
            if (ad.getCreative() == null || ad.getCreative().getCtaType() == null) {
                Logger.log("The ad creative is not supported");
                request.tapsellAd.closeDialog(dialog);

                // Returns before the CTA branches. The ad stays set on tapsellAd but is not put in
                // AdCache.
                return;


            }


            // cta_url is the download source for cache type 1 and also the input for the cache
            // file name.
            String cta_url = ad.getCreative().getCtaUrl();
            // The null check above means this unboxing cannot throw.
            int ctaType = ad.getCreative().getCtaType();

                /*
                    Only continue loading the ad if the cta button type is one of the supported types:
                    1, 2 and 3.
                 */
            if (ctaType == 1 || ctaType == 3) {

                //Check if the server suggests that this ad should be downloaded.
                if (response != null && response.getCacheType() == null) {

                    request.tapsellAd.closeDialog(dialog);
                    Logger.log("The server suggested cache type is null");


                    return;
                }

                // Cache type 1 downloads the file and finishes in AdDownloadCallback. The return
                // keeps the dialog open until the download ends.
                if (response != null && response.getCacheType().intValue() == 1) {
                    Logger.log("downloading video of suitable ad");

                    // The name is the hex form of the URL's hashCode, so a URL hashing to 255
                    // gives ff. The same URL always maps to the same file.
                    String fileName = new CacheFileNamer().getFileName(cta_url);

                    //Start a download
                    DownloadManager.getInstance().download(request.context,
                            cta_url, CacheDirProvider.getDirectory(request.context),
                            fileName, new AdDownloadCallback(this, ad)
                    );


                    return;
                } else if (response != null && response.getCacheType().intValue() == 2) {

                    // Cache type 2 streams the ad, so it is cached with a null video path and
                    // shown at once.
                    Logger.log("suitable ad found, streamed no need to download");
                    // The cache time is the current time in milliseconds. The zone id and request
                    // options are written back through their setters before caching.
                    request.tapsellAd.setAd(ad);
                    request.tapsellAd.setCacheTime(Calendar.getInstance().getTimeInMillis());
                    request.tapsellAd.setZoneId(request.tapsellAd.zoneId);
                    request.tapsellAd.setRequestOptions(request.tapsellAd.requestOptions);
                    request.tapsellAd.setVideoFilePath(null);
                    // Replaces any ad already cached for the zone, so AdDispatcher.requestAd for
                    // this zone now reports this ad.
                    AdCache.getInstance().saveAd(request.context, request.tapsellAd);


                    // The dialog is closed before showAd runs.
                    request.tapsellAd.closeDialog(dialog);
                    AdHelper.onAdLoaded(request.tapsellAd.getZoneId());


                    // Shown with the options given at construction and the listener from the
                    // request.
                    request.tapsellAd.showAd(request.context,
                            showOptions, request.listener);


                    return;
                }


                // Any other cache type closes the dialog and ends without showing the ad or
                // notifying the listener.
                request.tapsellAd.closeDialog(dialog);

                // Reached for any cache type other than 1 or 2, for example 3.
                Logger.log("The server suggested cache type " + response.getCacheType() + " ad is not supported");

            } else if (ctaType == 2) {

                // CTA type 2 needs no file. Like the streamed case, it is cached with a null path
                // and shown immediately.
                Logger.log("Interstitial webview ad found.");

                /*
                    set the suitable ad for the tapsell ad.
                 */
                request.tapsellAd.setAd(ad);

                // Uses the same caching steps as the streamed branch: the current time, the zone
                // id, the request options, a null video path, then saveAd.
                request.tapsellAd.setCacheTime(Calendar.getInstance().getTimeInMillis());
                request.tapsellAd.setZoneId(request.tapsellAd.zoneId);
                request.tapsellAd.setRequestOptions(request.tapsellAd.requestOptions);


                request.tapsellAd.setVideoFilePath(null);
                AdCache.getInstance().saveAd(request.context, request.tapsellAd);


                request.tapsellAd.closeDialog(dialog);
                AdHelper.onAdLoaded(request.tapsellAd.getZoneId());


                // Shown at once, with the dialog already closed and the ad already in AdCache.
                request.tapsellAd.showAd(request.context,
                        showOptions,
                        request.listener);



            } else {
                // An unknown CTA type closes the dialog and ends without notifying the listener.
                request.tapsellAd.closeDialog(dialog);
                // Reached for any CTA type other than 1, 2 or 3, for example 0.
                Logger.log("The ad cta type" + ad.getCreative().getCtaType() + " is not supported");
            }

        }

    }
}
