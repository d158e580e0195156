// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the native banner request callbacks.
package ir.tapsell.sdk;

public interface AdRequestCallback {
    void onResponse(String[] adIds);

    void onFailed(String error);
}
