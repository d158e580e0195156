// Stand-in for the Clickyab ad SDK (com.clickyab): banner callbacks.
package com.clickyab;

public interface ClickYabAdListener {
    void onLoadFinished();

    void onNoAds(int code, String message);

    void onClose();
}
