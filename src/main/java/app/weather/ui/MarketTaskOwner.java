package app.weather.ui;

import android.content.Context;

import com.app.weatherclock.MarketActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class MarketTaskOwner extends WeatherFetcher.PurchaseTask {
    public final WeatherFetcher owner;
    public final int mode;
    public final Context context;

    public MarketTaskOwner(WeatherFetcher marketSearch, Context context, int mode) {
        marketSearch.super();
        owner = marketSearch;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onPostExecute(final Boolean success) {
        if (success) {
            try {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    FirebaseMessaging.getInstance().subscribeToTopic(owner.sku);
                    FirebaseMessaging.getInstance().subscribeToTopic("buyers");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            TagResolver tagResolver = new TagResolver();

            if (owner.cityTimer != null)
                owner.cityTimer.cancel();
            if (!owner.setPurchaseTask.isCancelled())
                owner.setPurchaseTask.cancel(true);

            if (mode == 0) {
                // Checked as in mode 1: the market screen may be gone when the report ends
                if (MarketActivity.webHandler != null)
                    MarketActivity.webHandler.sendEmptyMessage(2);
                tagResolver.applyPurchase(context);
            }
            if (mode == 1) {
                if (MarketActivity.webHandler != null)
                    MarketActivity.webHandler.sendEmptyMessage(5);
                tagResolver.applyPurchase(context);
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        TagResolver tagResolver = new TagResolver();
        ArrayList<String> details = new ArrayList<>();
        details = tagResolver.getPurchaseInfo(context);
        owner.email = details.get(0);
        owner.phone = details.get(1);
        owner.sku = details.get(2);
        owner.purchaseTime = details.get(3);
        owner.orderId = details.get(4);
        owner.token = details.get(5);
        owner.argument1 = details.get(6);
        owner.argument2 = details.get(7);
        owner.argument3 = details.get(8);

        owner.setPurchaseTask = this;
        owner.cityTimer = new MarketTimeoutTimer(this, 40000L, 1000L);
        owner.cityTimer.start();
        if (MarketActivity.webHandler != null)
            MarketActivity.webHandler.sendEmptyMessage(1);
    }
}
