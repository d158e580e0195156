/*
 * Keeps the one Application object in a static field so any screen can reach it and log analytics
 * events to Firebase, and holds two static counters that the screens reset.
 */
package com.app.weatherclock;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: the screens reach it through getInstance() to send their analytics events.
 */
public class Havashenas extends Application {

    /** Reset to 0 when the main screen pauses, resumes and loads. */
    public static int counter;

    /** Reset to 0 whenever a screen comes to the front. */
    public static int foregroundCount;

    /**
     * Set only in onCreate, so getInstance returns null until the application has been created.
     */
    private static Havashenas instance;

    public static Havashenas getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Logs the event named by its category, with the action and label as parameters. */
    public void sendEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        // FirebaseAnalytics.getInstance is called for each event with the application as context,
        // and each call builds a fresh parameter bundle.
        FirebaseAnalytics.getInstance(this).logEvent(category, params);
    }
}
