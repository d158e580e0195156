// Stand-in for the Adad ad SDK (ir.talriza.client): its Basic4Android plugin, which passes events to the B4A program.
package ir.talriza.client;

import android.util.Log;

public class AdadB4APlugin {
    private final EventSender sender = new EventSender();

    public static EventSender getAdType(AdadB4APlugin plugin) {
        return plugin.sender;
    }

    public static class EventSender {
        public void sendEvent(Object target, String event) {
            Log.d("Adad", "plugin event " + event);
        }
    }
}
