/*
 * Runs a script in the owner's current page by loading it as a javascript: URL, posted to the main
 * looper by SpeedProbe.runJavascript because WebView calls belong on that thread.
 */
package app.probe.stats;

/**
 * Runnable that injects JavaScript into the WebView on the main thread.
 */
public class JsInjectTask implements Runnable {

    public final SpeedProbe owner;
    public final String script;

    public JsInjectTask(SpeedProbe owner, String script) {
        this.owner  = owner;
        this.script = script;
    }

    @Override
    public void run() {
        owner.webView.loadUrl("javascript:" + script);
    }
}
