package app.weather.ui;

import android.view.View;

public class ForwardingClickListener2 implements android.view.View.OnClickListener {
    public final ListenerHost host;

    public ForwardingClickListener2(ListenerHost e) {
        host = e;
    }

    /**
     * The clicked view is ignored; every click goes to host.owner.handleClick.
     */
    public void onClick(View v) {
        host.owner.handleClick();
    }
}
