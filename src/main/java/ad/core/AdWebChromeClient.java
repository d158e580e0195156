/*
 * WebChromeClient for the ad activity's web content. It logs JavaScript alert, beforeunload,
 * confirm, prompt and timeout events under the tag WCC, then leaves each decision to the default
 * WebChromeClient behaviour by returning the superclass result, so page behaviour is unchanged
 * apart from the log lines. Console messages go straight to the superclass without logging. None
 * of the overrides reads the stored activity reference.
 */
package ad.core;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ir.tapsell.sdk.TapsellAdActivity;

public class AdWebChromeClient extends WebChromeClient{
    public final TapsellAdActivity activity;

    public AdWebChromeClient(TapsellAdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.e("WCC", "Error js alert:" + message);
        // Returning the superclass result means the default handling decides whether the dialog is
        // shown or answered.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Log.e("WCC", "Error js before unload:" + message);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.e("WCC", "Error js confirm:" + message);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.e("WCC", "Error js prompt:" + message);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        Log.e("WCC", "Error js timeout");
        return super.onJsTimeout();
    }
}
