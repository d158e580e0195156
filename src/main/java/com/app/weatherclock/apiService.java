/*
 * Runs a long-lived background service that refreshes weather on a fixed schedule. Each start
 * command replaces the static handler with a new ApiMessageHandler bound to this instance. Only
 * the first start creates a Timer, whose ServiceTimerTask first runs one full period after
 * scheduling and then once every period. START_STICKY asks the system to recreate the service
 * after it is killed, and onDestroy cancels the timer so no task outlives the service.
 */
package com.app.weatherclock;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import app.weather.ui.ApiMessageHandler;
import app.weather.ui.ServiceTimerTask;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Background refresh service: on a timer it refreshes every stored city's weather quietly
 * (ServiceTimerTask → SyncSaveRunnable → WeatherFetcher.refreshCityWeather).
 */
public class apiService extends Service {
    /** Time between two quiet refreshes of all cities. */
    public static final long REFRESH_PERIOD = 60 * 60 * 1000L;
    public static Handler handler;
    /** The city ids of the last refresh. */
    public ArrayList<String> marketResponse = new ArrayList<>();
    /** A running background task, cancelled by ServiceTimeoutTimer. */
    public AsyncTask task;
    public Timer timer;

    /** Gives ServiceTimeoutTimer the service whose task it cancels. */
    public static class ServiceTaskHolder {
        public final apiService service;

        public ServiceTaskHolder(apiService service) {
            this.service = service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null: the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initHandler();
        // The null check keeps repeated start commands from stacking timers.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new ServiceTimerTask(this, new Handler()), REFRESH_PERIOD, REFRESH_PERIOD);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    public void initHandler() {
        handler = new ApiMessageHandler(this);
    }

    /**
     * Receives a non-empty text sent to the handler. No code in the app sends one (its callers
     * send an empty message 1) and no reply format is given, so the text is not used.
     */
    public void handleResponse(String response) {
    }
}
