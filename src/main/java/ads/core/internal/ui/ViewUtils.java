/*
 * Converts dp and sp to raw pixels with the display metrics of the given resources.
 */
package ads.core.internal.ui;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions for views built in code.
 */
public final class ViewUtils {
    public static float dpToPx(Resources resources, float dp) {
        // At density 2.0, 16 dp gives 32.0; the result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float dpToPxFloat(Resources resources, float dp) {
        return dpToPx(resources, dp);
    }

    public static float spToPx(Resources resources, float sp) {
        // Also multiplied by the user's font scale: at density 2.0 and font scale 1.3, 10 sp gives
        // 26.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
