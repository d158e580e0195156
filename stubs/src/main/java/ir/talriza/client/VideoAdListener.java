// Stand-in for the Adad ad SDK (ir.talriza.client): rich video ad callbacks.
package ir.talriza.client;

public interface VideoAdListener extends AdListener {
    void onVideoOpened();

    void onVideoFinished();

    void onVideoSkipped();

    void onVideoInvalidated();

    default void onVideoShown() {
        onVideoOpened();
    }

    default void onVideoClosed() {
        onVideoFinished();
    }

    default void onVideoClicked() {
    }
}
