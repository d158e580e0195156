/*
 * Holds the process-wide client state in static fields, so init must run before start, stop or
 * setKeepAlive, which use client and handler without checks. keepAliveTask reposts itself on the
 * handler after every run while keepAlive stays true. Clearing keepAlive ends the chain at its
 * next run.
 */
package com.obletia.client;

import android.content.Context;
import android.os.Handler;

import app.obletia.client.ServiceClient;

/**
 * The client library's entry: one ServiceClient bound to ObletiaService. With keep-alive on, a
 * client that wants to be bound but has no binding binds again every keepAliveDelay ms.
 */
public final class ObletiaClientService {
    public static ServiceClient client;
    public static boolean keepAlive;
    public static int keepAliveDelay;
    public static Handler handler;

    public static final Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            if (!keepAlive) {
                return;
            }
            // client.binding is the same made-binding flag that isRunning reads; the rebind
            // happens only when a binding is wanted but not made, and the next run is posted
            // either way.
            if (ServiceClient.isBound(client) && !client.binding) {
                ServiceClient.rebind(client);
            }
            handler.postDelayed(this, keepAliveDelay);
        }
    };

    /** Makes a new client; call it on a thread with a Looper. */
    public static void init(Context context) {
        client = new ServiceClient(context.getApplicationContext());
        handler = new Handler();
    }

    /** Binds and asks the service to start measuring. */
    public static void start() {
        client.bind();
        client.activate();
    }

    /** True when the binding to the service is made. */
    public static boolean isRunning() {
        return client != null && client.binding;
    }

    /** Asks the service to stop measuring; the binding stays. */
    public static void stop() {
        client.deactivate();
    }

    public static ServiceClient getClient() {
        return client;
    }

    public static void setKeepAlive(boolean keepAlive, int delay) {
        ObletiaClientService.keepAlive = keepAlive;
        keepAliveDelay = delay;
        // Removing any pending run first keeps repeated calls from starting parallel chains; a
        // second call with delay 5000 restarts the 5-second countdown.
        handler.removeCallbacks(keepAliveTask);
        if (keepAlive) {
            handler.postDelayed(keepAliveTask, delay);
        }
    }
}
