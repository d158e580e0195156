/*
 * HandlerThread that creates its Handler lazily on the first post. The thread must be started
 * before posting, because getLooper returns null for a thread that has not started.
 */
package ad.core.internal.direct;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundWorkerThread extends HandlerThread {
    public Handler handler;

    public BackgroundWorkerThread(String name) {
        super(name);
    }

    /**
     * Synchronized so concurrent first posts create a single handler.
     */
    public final synchronized void ensureHandler() {
        if (handler == null) {
            handler = new Handler(this.getLooper());
        }
    }

    public void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

}
