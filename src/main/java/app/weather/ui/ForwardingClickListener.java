package app.weather.ui;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener{
    public final ViewBinder target;

    public ForwardingClickListener(ViewBinder target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and every click goes to the owner's handleClick.
        target.owner.handleClick();
    }
}
