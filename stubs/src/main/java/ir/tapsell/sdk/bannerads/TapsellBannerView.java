// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a standard banner, a plain solid shape with the word "Ad".
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class TapsellBannerView extends TextView {
    private final String zoneId;

    public TapsellBannerView(Context context, TapsellBannerType type, String zoneId) {
        super(context);
        this.zoneId = zoneId;
        float density = context.getResources().getDisplayMetrics().density;
        setMinWidth(Math.round(type.width * density));
        setMinHeight(Math.round(type.height * density));
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFB3E5FC);
    }

    /** A zone fills the banner; an empty zone gets no ad. */
    public void setEventListener(TapsellBannerViewEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (zoneId == null || zoneId.isEmpty()) {
            main.post(listener::onNoAdAvailable);
        } else {
            main.post(listener::onRequestFilled);
        }
    }
}
