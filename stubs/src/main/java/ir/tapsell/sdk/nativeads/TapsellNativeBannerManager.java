// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): native banners shown in the caller's own template.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.sdk.AdRequestCallback;

import java.util.UUID;

public class TapsellNativeBannerManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A zone gets the id of one placeholder ad; an empty zone gets no ad. */
    public static void getAd(Context context, String zoneId, AdRequestCallback callback) {
        if (zoneId == null || zoneId.isEmpty()) {
            MAIN.post(() -> callback.onFailed("no ad"));
        } else {
            String[] adIds = {UUID.randomUUID().toString()};
            MAIN.post(() -> callback.onResponse(adIds));
        }
    }

    /** Shows the template as the caller wrote it. */
    public static void bindAd(Context context, TapsellNativeBannerViewManager viewManager, String zoneId, String adId) {
        viewManager.view.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private ViewGroup parentView;
        private int contentViewTemplate;

        public Builder setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setContentViewTemplate(int layoutId) {
            contentViewTemplate = layoutId;
            return this;
        }

        public Builder setAppInstallationViewTemplate(int layoutId) {
            return this;
        }

        /** Inflates the content template into the parent view, hidden until an ad is bound. */
        public TapsellNativeBannerViewManager inflateTemplate(Context context) {
            View view = LayoutInflater.from(context).inflate(contentViewTemplate, parentView, false);
            view.setVisibility(View.GONE);
            parentView.addView(view);
            return new TapsellNativeBannerViewManager(view);
        }
    }
}
