/*
 * Destroys the owner's WebView on the main thread and clears the reference, so runJavascript
 * afterwards does nothing.
 */
package app.probe.stats;

/**
 * Runnable that destroys the WebView on the main thread.
 */
public class WebViewDestroyTask implements Runnable {

    public final SpeedProbe owner;

    public WebViewDestroyTask(SpeedProbe owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.webView.destroy();
        owner.webView = null;
    }
}
