// Stand-in for the app store's in-app billing client (app.weather.ui.billing), a billing service that is not rebuilt.
package app.weather.ui.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers unpaid: setup succeeds, the inventory holds no owned item and every purchase flow ends in
 * failure. Only a test's own call to {@link #markOwned} puts an item in the inventory, and then a
 * purchase flow for it ends with the purchase. Results are posted to the main looper. Nothing
 * reaches the store.
 */
public class BillingHelper {
    private static final Map<String, Dismissible> owned = new LinkedHashMap<>();

    public interface BillingSetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Dismissible purchase);
    }

    public interface OnConsumeListener {
        void onConsume(Dismissible purchase, BillingResult result);
    }

    public interface ResponseCallback {
        void onResponse(BillingResult result, ResponseData data);
    }

    public BillingHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the store now holds the item as owned. */
    public static void markOwned(String sku) {
        owned.put(sku, new Dismissible(sku, "token-" + sku));
    }

    public void setDebugMode(boolean debug) {
    }

    public void startSetup(BillingSetupListener listener) {
        post(() -> listener.onSetupFinished(new BillingResult(true, "Setup successful.")));
    }

    public void queryInventory(ResponseCallback callback) {
        ResponseData data = new ResponseData(new LinkedHashMap<>(owned));
        post(() -> callback.onResponse(new BillingResult(true, "Inventory refresh successful."), data));
    }

    /**
     * No purchase is made here: the flow ends in failure, with no purchase, unless a test has
     * marked the item owned (paid for in the store); then it ends with that purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload) {
        Dismissible purchase = owned.get(sku);
        BillingResult result = purchase != null
                ? new BillingResult(true, "Success")
                : new BillingResult(false, "Purchase failed.");
        post(() -> listener.onPurchaseFinished(result, purchase));
    }

    /** Consumes an owned purchase: the item leaves the inventory. */
    public void launchFlow(Dismissible purchase, OnConsumeListener listener) {
        boolean consumed = purchase != null && owned.remove(purchase.getSku()) != null;
        BillingResult result = consumed
                ? new BillingResult(true, "Successful consume of sku " + purchase.getSku())
                : new BillingResult(false, "Item not owned.");
        post(() -> listener.onConsume(purchase, result));
    }

    /** No flow starts an activity, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
