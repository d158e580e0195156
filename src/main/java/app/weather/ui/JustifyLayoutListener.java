/*
 * Global layout listener that justifies a JustifiedTextView once, on the first layout pass, when
 * the view's width is known.
 */
package app.weather.ui;

import android.view.ViewTreeObserver;

import com.app.weatherclock.JustifiedTextView;

public class JustifyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final JustifiedTextView view;

    public JustifyLayoutListener(JustifiedTextView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // This listener does not unregister itself, so the measured flag is what limits the work
        // to the first layout pass.
        if (view.measured)
            return;

        view.measured = true;
        // The text area width is the view width minus horizontal padding; for example, a width of
        // 400 with 16 padding on each side gives 368.
        JustifiedTextView.setTextAreaWidth(view, view.getWidth() - (view.getPaddingLeft() + view.getPaddingRight()));
        JustifiedTextView.justifyText(view);
    }
}
