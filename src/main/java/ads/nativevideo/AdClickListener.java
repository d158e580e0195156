/*
 * Handles a tap on a native video ad. It sends the click tracking URLs and the click report at
 * most once per ad wrapper, and opens the creative's click URL on every tap. It then forwards the
 * tap to the app's own listener and schedules an on-screen recheck through ClickRecheckTask after
 * 1000 ms. The sent and reported flags live on the ad wrapper, so later taps skip tracking but
 * still open the URL.
 */
package ads.nativevideo;

import android.view.View;

import ads.network.tracking.TrackingUrlSender;
import ads.util.UrlOpener;
import ir.tapsell.sdk.models.responseModels.creative.NativeVideoCreative;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;

public class AdClickListener implements View.OnClickListener {

    public final TapsellNativeVideoAd ad;

    public AdClickListener(TapsellNativeVideoAd tapsellNativeVideoAd) {
        this.ad = tapsellNativeVideoAd;
    }

    @Override
    public void onClick(View v) {
        if (ad.adWrapper != null && ad.adWrapper.getAdSuggestion() != null) {
            // The flag is set before the URLs are sent, so a second tap never resends them.
            if (!ad.adWrapper.isClickUrlsSent()) {
                ad.adWrapper.setClickUrlsSent(true);
                if (ad.adWrapper.getAdSuggestion().getCreative() != null && ((NativeVideoCreative) ad.adWrapper.getAdSuggestion().getCreative()).getClickTrackingUrls() != null) {
                    for (String url : ((NativeVideoCreative) ad.adWrapper
                            .getAdSuggestion().getCreative()).getClickTrackingUrls()) {
                        TrackingUrlSender.send(url);
                    }
                }
            }
            if (!ad.adWrapper.isClickReported()) {
                ad.adWrapper.setClickReported(true);
                ad.adWrapper.getAdSuggestion().reportClick(ad.context, null);
            }
            // The URL opens on every tap, unlike the two guarded steps above.
            if (ad.adWrapper.getAdSuggestion().getCreative() != null) {
                String clickUrl = ad.adWrapper.getAdSuggestion().getCreative().getClickUrl();
                UrlOpener.open(ad.context, clickUrl);
            }
        }
        if (ad.onClickListener != null) {
            ad.onClickListener.onClick(v);
        }
        // Runs even when the ad wrapper or its suggestion is null.
        ad.handler.postDelayed(new ClickRecheckTask(this), 1000);
    }
}
