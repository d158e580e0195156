/*
 * Looks up a drawable theme attribute for a context and falls back to a given default when the
 * attribute resolves to nothing.
 */
package ads.nativevideo.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class ThemeDrawables {
    public static Drawable resolveDrawable(Context context, int attr) {
        return resolveDrawableOrDefault(context, attr, null);
    }

    public static Drawable resolveDrawableOrDefault(Context context, int attr, Drawable defaultVal) {

        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[] { attr });
        try {
            Drawable resolved = attributes.getDrawable(0);
            // With a null default, an unresolved attribute returns null.
            if(resolved == null && defaultVal != null) {
                return defaultVal;
            }
            return resolved;
        } finally {
            // Recycled in finally, so the TypedArray is released even if getDrawable throws.
            attributes.recycle();
        }
    }
}
