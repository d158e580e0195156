// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the circular progress of its video ads.
package ir.tapsell.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import ir.tapsell.sdk.utils.FontManager;

public class DonutProgress extends ProgressBar {
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public DonutProgress(Context context, AttributeSet attrs, int style, a_2 settings) {
        this(context, attrs);
    }

    /** The ring's drawing settings; the stand-in draws a plain bar. */
    public static class a_2 {
        public a_2(Object... settings) {
        }
    }

    public void setTypeface(FontManager.FontName font) {
    }
}
