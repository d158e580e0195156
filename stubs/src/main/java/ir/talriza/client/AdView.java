// Stand-in for the Adad ad SDK (ir.talriza.client): the base of its ad views, a WebView that runs
// the SDK's JavaScript client and hands its commands to the SDK's bridge tasks (ad.bridge).
package ir.talriza.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;

import ad.bridge.CommandPostTask;
import ad.bridge.ViewDisposeTask;
import ad.bridge.WebViewSetupTask;

public class AdView extends WebView {
    public enum ClientState { NotAssigned, Assigned, Ready }

    public Handler mHandler = new Handler(Looper.getMainLooper());
    public boolean mMultiplyDensity;
    public int mWidth;
    public int mHeight;
    public boolean mIsDimensionSetterTriggered;
    public boolean mIsAlreadyAttachedToWindow;
    public ClientInterface mJavascriptInterface;
    public ClientState mClientState = ClientState.NotAssigned;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        AdadEnvironment.getInstance().register(this);
    }

    /** The app names no zone, so the view reports "no ad". */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
        Adad.MAIN.post(listener::onAdFailedToLoad);
    }

    public void onAdFailedToLoad() {
        if (listener != null) {
            listener.onAdFailedToLoad();
        }
    }

    public String getRole() {
        return "banner";
    }

    public String getLogPrefix(String part) {
        return "(" + getRole() + ") " + part + ": ";
    }

    public void runJavaScriptCommand(String command) {
        runJavaScriptCommand(command, true);
    }

    /** Runs the command in the client, on the view's thread, once the client is assigned. */
    public void runJavaScriptCommand(String command, boolean needsClient) {
        if (!needsClient || mClientState != ClientState.NotAssigned) {
            new CommandPostTask(this, command).run();
        }
    }

    public static void executeCommandInternal(AdView view, String command) {
        view.evaluateJavascript(command, null);
    }

    public static void loadUrlInternal(AdView view, String url) {
        view.loadUrl(url);
    }

    public void sendUserCommand(JSONObject command) {
        Log.d("Adad", getLogPrefix("user command") + command);
    }

    public void sendNotificationToClient(String name, String value) {
        runJavaScriptCommand("Notifications." + name + "('" + value + "')");
    }

    public void assignClient() {
        assignClient(true);
    }

    /** Loads the client into the view; checked, a view whose client is assigned keeps it. */
    public void assignClient(boolean checked) {
        if (!checked || mClientState == ClientState.NotAssigned) {
            mClientState = ClientState.Assigned;
            mHandler.post(new WebViewSetupTask(this));
        }
    }

    public void clientStatedReady() {
        mClientState = ClientState.Ready;
    }

    public void dispose() {
        mHandler.post(new ViewDisposeTask(this, mJavascriptInterface));
        mClientState = ClientState.NotAssigned;
    }

    /** Sizes the view to the client's dimensions, in dp when mMultiplyDensity is set. */
    public void updateLayoutBasedOnDimensions() {
        float scale = mMultiplyDensity ? getResources().getDisplayMetrics().density : 1;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = (int) (mWidth * scale);
            params.height = (int) (mHeight * scale);
            setLayoutParams(params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAlreadyAttachedToWindow = true;
        if (mIsDimensionSetterTriggered) {
            updateLayoutBasedOnDimensions();
        }
    }
}
