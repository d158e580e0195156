// Stand-in for the app store's in-app billing client (app.weather.ui.billing): the inventory of owned items.
package app.weather.ui.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResponseData {
    private final Map<String, Dismissible> owned;

    ResponseData(Map<String, Dismissible> owned) {
        this.owned = owned;
    }

    /** The SKUs owned. */
    public List<String> getItems() {
        return new ArrayList<>(owned.keySet());
    }

    public Dismissible getDetails(String sku) {
        return owned.get(sku);
    }
}
