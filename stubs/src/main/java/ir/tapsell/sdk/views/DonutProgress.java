// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the circular progress of its video ads.
package ir.tapsell.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DonutProgress extends ProgressBar {
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
