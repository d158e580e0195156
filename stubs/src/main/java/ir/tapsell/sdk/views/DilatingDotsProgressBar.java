// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the buffering indicator of its video ads.
package ir.tapsell.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DilatingDotsProgressBar extends ProgressBar {
    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs, int style, a_2 settings) {
        super(context, attrs, style);
    }

    /** The indicator's drawing settings; the stand-in draws a plain spinner. */
    public static class a_2 {
        public a_2(Object... settings) {
        }
    }

    public void showNow() {
        setVisibility(VISIBLE);
    }

    public void hideNow() {
        setVisibility(GONE);
    }
}
