// Stand-in for the Adad ad SDK (ir.talriza.client): the base of its ad views, a WebView.
package ir.talriza.client;

import android.content.Context;
import android.webkit.WebView;

public class AdView extends WebView {
    public AdView(Context context) {
        super(context);
    }

    /** The app names no zone, so the view reports "no ad". */
    public void setAdListener(AdListener listener) {
        Adad.MAIN.post(listener::onAdFailedToLoad);
    }
}
