// Stand-in for the Adad ad SDK (ir.talriza.client): closable video ad callbacks.
package ir.talriza.client.reborn;

public interface AdadVideoAdListener {
    void onAdadVideoAdClick();

    void onAdadVideoAdClosed();

    void onAdadVideoAdComplete();

    void onAdadVideoAdDestroy();

    void onAdadVideoAdError(int code, String message);

    void onAdadVideoAdLoad();

    void onAdadVideoAdShow();

    void onAdadVideoAdStart();
}
