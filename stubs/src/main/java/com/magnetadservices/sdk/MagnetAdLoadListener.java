// Stand-in for the Magnet ad SDK (com.magnetadservices.sdk): ad load callbacks.
package com.magnetadservices.sdk;

public interface MagnetAdLoadListener {
    void onReceive();

    void onFail(int code, String message);

    void onPreload(int code, String message);

    void onClose();
}
