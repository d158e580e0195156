/*
 * Extends the inner MarketSearchTask of a WeatherFetcher, so it needs that fetcher as its
 * enclosing instance. Results are reported through MarketActivity's static handlers rather than
 * through a reference held here.
 */
package app.weather.ui;

import android.content.Context;
import android.os.Message;

import com.app.weatherclock.MarketActivity;

/**
 * Loads the market list for the user's e-mail and hands the reply to the market screen: the JSON
 * text as msg.obj to uiHandler, or message 3 (hide loading) to webHandler when nothing came back.
 */
public class MarketRequestTask extends WeatherFetcher.MarketSearchTask {
    public final WeatherFetcher owner;
    public final Context context;

    public MarketRequestTask(WeatherFetcher fetcher, Context context) {
        // fetcher.super() binds the inner superclass to this fetcher, and it must be the first
        // statement.
        fetcher.super();
        owner = fetcher;
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Records this task on the fetcher as requestMarketTask when execution begins.
        owner.requestMarketTask = this;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (result && owner.marketResponse != null && MarketActivity.uiHandler != null) {
            Message msg = MarketActivity.uiHandler.obtainMessage();
            // The raw response goes through the fetcher's settings.decodeResponse before it is
            // sent.
            msg.obj = owner.settings.decodeResponse(owner.marketResponse);
            MarketActivity.uiHandler.sendMessage(msg);
        } else if (MarketActivity.webHandler != null) {
            MarketActivity.webHandler.sendEmptyMessage(3);
        }
    }
}
