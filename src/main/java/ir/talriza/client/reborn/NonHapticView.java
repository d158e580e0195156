/*
 * A BaseView that swallows long presses through ConsumeLongClickListener, turns off long-click and
 * haptic feedback, and clears any touch listener.
 */
package ir.talriza.client.reborn;

import android.content.Context;
import android.util.AttributeSet;

import app.banner.ConsumeLongClickListener;

public final class NonHapticView extends BaseView {

    public NonHapticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnLongClickListener(new ConsumeLongClickListener(this));
        // Must come after setOnLongClickListener, because Android makes a view long-clickable
        // again when such a listener is set.
        this.setLongClickable(false);
        this.setHapticFeedbackEnabled(false);
        this.setOnTouchListener(null);
    }
}
