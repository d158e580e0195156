// Stand-in for the Adad ad SDK (ir.talriza.client): an ad view driven by the master view.
package ir.talriza.client;

import android.content.Context;

public class SlaveAdView extends AdView {
    private static long nextId;
    private final long id = ++nextId;

    public SlaveAdView(Context context) {
        super(context);
    }

    public String getUiPath() {
        return getClass().getSimpleName() + "/" + id;
    }

    public long getAdViewId() {
        return id;
    }

    public ClientState getClientState() {
        return mClientState;
    }

    public boolean isActive() {
        return isShown();
    }
}
