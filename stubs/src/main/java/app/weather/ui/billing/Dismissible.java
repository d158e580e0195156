// Stand-in for the app store's in-app billing client (app.weather.ui.billing): an owned purchase.
package app.weather.ui.billing;

public class Dismissible {
    private final String sku;
    private final String token;

    Dismissible(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /** Hands back the developer payload, which the app reads to check the purchase. */
    public String dismiss() {
        return getPayload();
    }

    public String getProductId() {
        return sku;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    /** 0: purchased. */
    public int getPurchaseState() {
        return 0;
    }

    public String getItemCode() {
        return token;
    }

    public String getPayload() {
        return "";
    }
}
