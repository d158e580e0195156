// Stand-in for the Basic4Android plugin runtime that the Adad ad SDK's plugin sends events to: the event target.
package plugin.callback.core;

public class CallbackTarget {
    public static final CallbackTarget instance = new CallbackTarget();
}
