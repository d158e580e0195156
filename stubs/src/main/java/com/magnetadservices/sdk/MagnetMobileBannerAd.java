// Stand-in for the Magnet ad SDK (com.magnetadservices.sdk): a banner, a plain solid shape with the word "Ad".
package com.magnetadservices.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class MagnetMobileBannerAd {
    private final Context context;
    private MagnetAdLoadListener listener;

    private MagnetMobileBannerAd(Context context) {
        this.context = context;
    }

    public static MagnetMobileBannerAd create(Context context) {
        return new MagnetMobileBannerAd(context);
    }

    public void setAdLoadListener(MagnetAdLoadListener listener) {
        this.listener = listener;
    }

    /** A named ad unit puts a placeholder banner in the container; an empty one gets no ad. */
    public void load(String adUnitId, ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onFail(0, "no ad");
                return;
            }
            TextView banner = new TextView(context);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(0xFFFFF9C4);
            banner.setMinHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
            container.addView(banner);
            if (listener != null) listener.onReceive();
        });
    }
}
