// Stand-in for the Adad ad SDK (ir.talriza.client): the SDK's state, its ad views and its JavaScript client.
package ir.talriza.client;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;

public class AdadEnvironment {
    public enum State { Valid, Invalid }

    private static final AdadEnvironment INSTANCE = new AdadEnvironment();
    Context context;
    private final ArrayList<AdView> adViews = new ArrayList<>();
    private String script;
    private State state = State.Valid;

    public static AdadEnvironment getInstance() {
        return INSTANCE;
    }

    void register(AdView view) {
        context = view.getContext().getApplicationContext();
        adViews.add(view);
    }

    public Context getContext() {
        return context;
    }

    public Iterable<AdView> getAdViews() {
        return adViews;
    }

    public void updateState(String code) {
        Log.d("Adad", "state " + code);
    }

    public void applyCommand(JSONObject command) {
        Log.d("Adad", "command " + command);
    }

    public void assignSlaves(ArrayList<AdView> slaves) {
        for (AdView slave : slaves) {
            slave.assignClient();
        }
    }

    public String getBaseUrl() {
        return Adad.serverAddress;
    }

    /** The page that runs the client: the loaded script, else the cached one. */
    public String getClientHtml() {
        String code = script;
        if (code == null) {
            String cached = AdadPreferences.getString("clientCache", null);
            code = cached == null ? "" : new String(Base64.decode(cached, Base64.NO_WRAP));
        }
        return "<html><body><script>" + code + "</script></body></html>";
    }

    public static void loadScript(AdadEnvironment environment, String script) {
        environment.script = script;
        environment.state = State.Valid;
    }

    public static void setState(AdadEnvironment environment, State state) {
        environment.state = state;
    }
}
