/*
 * Handles the result of downloading an ad's file for a pending show request. On failure it closes
 * the request's dialog, reports the show as finished unsuccessfully and logs the error. On success
 * it records the ad, the cache time and the downloaded file's absolute path on the request's ad
 * object, and saves that object to the ad cache. It then closes the dialog, marks the zone as
 * loaded and shows the ad using the request's context, show options and listener.
 */
package ad.core;

import ad.core.download.DownloadManager.DownloadListener;
import ad.core.log.Logger;
import ad.core.internal.direct.DirectAdManager;
import ad.core.model.SuitableAd;

import java.io.File;
import java.util.Calendar;

public class AdDownloadCallback implements DownloadListener {

    public final ShowAdRequestCallback requestCallback;
    public final SuitableAd ad;


    public AdDownloadCallback(ShowAdRequestCallback requestCallback, SuitableAd ad) {
        this.requestCallback = requestCallback;
        this.ad = ad;
    }

    @Override
    public void onDownloadFailed(String errorMessage) {


        // The dialog is closed first on the failure path too, so a failed download never leaves it
        // open.
        requestCallback.request.tapsellAd.closeDialog(requestCallback.dialog);


        // The false argument reports that this show did not finish successfully.
        DirectAdManager.getInstance().notifyAdShowFinished(requestCallback.request.context,
                requestCallback.request.tapsellAd, false);

        Logger.log("download failed: " + errorMessage);

    }

    @Override
    public void onDownloadComplete(String listenerToken, File retFile) {

        Logger.log("ad file downloaded");


        requestCallback.request.tapsellAd.setAd(ad);
        //this ad is cached successfully
        requestCallback.request.tapsellAd.setCacheTime(Calendar.getInstance().getTimeInMillis());
        requestCallback.request.tapsellAd.setZoneId(requestCallback.request.tapsellAd.zoneId);
        requestCallback.request.tapsellAd.setRequestOptions(requestCallback.request.tapsellAd.requestOptions);


        // The absolute path is stored so that the saved ad points at the file that was just
        // downloaded.
        requestCallback.request.tapsellAd.setVideoFilePath(retFile.getAbsolutePath());


        // Saving comes after every setter above, so the cached record includes the ad, cache time,
        // zone, options and file path.
        AdCache.getInstance().saveAd(requestCallback.request.context,
                requestCallback.request.tapsellAd);


        requestCallback.request.tapsellAd.closeDialog(requestCallback.dialog);
        // The zone is marked loaded before showAd is called.
        AdHelper.onAdLoaded(requestCallback.request.tapsellAd.getZoneId());
        requestCallback.request.tapsellAd
                .showAd(requestCallback.request.context,
                        requestCallback.showOptions,
                        requestCallback.request.listener);

    }

}
