// Stand-in for the Clickyab ad SDK (com.clickyab): a banner, a plain solid shape with the word "Ad".
package com.clickyab;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFE0B2);
    }

    /** The app names no zone for this banner, so it reports "no ad", posted to the main looper. */
    public void setClickYabAdListener(ClickYabAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAds(0, "no ad"));
    }
}
