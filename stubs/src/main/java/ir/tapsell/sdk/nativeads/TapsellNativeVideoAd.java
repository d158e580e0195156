// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a native video ad shown in the app's template.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import ads.imageloader.ImageLoader;
import ads.nativevideo.AdClickListener;
import ir.tapsell.sdk.models.responseModels.NativeVideoSuggestion;

public class TapsellNativeVideoAd {
    public final Context context;
    public final AdWrapper adWrapper;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View adView;
    public View.OnClickListener onClickListener;
    private boolean onScreen;

    public TapsellNativeVideoAd(Context context, NativeVideoSuggestion suggestion) {
        this.context = context;
        adWrapper = new AdWrapper(suggestion);
    }

    /** The shown ad and which of its click reports were sent. */
    public static class AdWrapper {
        private final NativeVideoSuggestion suggestion;
        private boolean clickUrlsSent;
        private boolean clickReported;

        AdWrapper(NativeVideoSuggestion suggestion) {
            this.suggestion = suggestion;
        }

        public NativeVideoSuggestion getAdSuggestion() { return suggestion; }
        public boolean isClickUrlsSent() { return clickUrlsSent; }
        public void setClickUrlsSent(boolean sent) { clickUrlsSent = sent; }
        public boolean isClickReported() { return clickReported; }
        public void setClickReported(boolean reported) { clickReported = reported; }
    }

    /** Inflates the content template; a click on it goes through the ad's click handling. */
    public void createView(LayoutInflater inflater, int contentTemplate, int installTemplate, ImageLoader imageLoader) {
        adView = inflater.inflate(contentTemplate, null);
        adView.setOnClickListener(new AdClickListener(this));
    }

    /** Notes whether the ad view is on screen now. */
    public void startCheckingAdViewOnScreen() {
        onScreen = adView != null && adView.isShown();
    }
}
