// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): request options (the stand-in ignores them).
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {
    public TapsellAdRequestOptions() {
    }

    public TapsellAdRequestOptions(int cacheType) {
    }
}
