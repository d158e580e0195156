/*
 * Builds three oval GradientDrawables when the class loads: grey for mute, green for unmute and
 * blue for info.
 */
package ads.core.internal.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The video ad's icons: plain shapes whose colours tell them apart.
 */
public final class Icons {
    /**
     * Static and final, so every view that uses an icon shares the same drawable instance.
     */
    public static final Drawable muteIcon = circle(Color.rgb(158, 158, 158));
    public static final Drawable unmuteIcon = circle(Color.rgb(67, 160, 71));
    public static final Drawable infoIcon = circle(Color.rgb(30, 136, 229));

    private static Drawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
