// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the rating view of a native banner template.
package ir.tapsell.sdk.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A placeholder ad has no rating, so this view draws nothing and ignores its styling. */
public class RateStarView extends View {
    public RateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeEnabled(boolean strokeEnabled) {
    }

    public void setFullColor(int color) {
    }

    public void setEmptyColor(int color) {
    }

    public void setRate(float rate) {
    }
}
