/*
 * Preload task for MarketActivity, created as an inner-class instance of that activity. Before the
 * background work, it reads the cached product rows stored under the secondText key through
 * DatabaseHelper, fills adList and binds a ProductListAdapter to prd_list. When the task finishes,
 * it starts billing setup. The first cached value under "expired" goes into firstText.
 */
package app.weather.ui;

import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.R;

import java.util.ArrayList;

/**
 * Loads cached market items and binds them to the list.
 */
public class MarketPreloadTask extends MarketActivity.PreloadTask {
    public final MarketPreloadHandler owner;

    public MarketPreloadTask(MarketPreloadHandler uiHandler) {
        // The qualified super call makes the handler's activity the enclosing instance of the
        // inner PreloadTask.
        uiHandler.activity.super();
        this.owner = uiHandler;
    }

    @Override
    public void onPostExecute(Boolean bool) {
        owner.activity.initBilling();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        DatabaseHelper databaseHelper = new DatabaseHelper();
        int count = databaseHelper.getCount(owner.activity.getApplicationContext(),
                owner.activity.secondText);
        ArrayList<String> expiredList = databaseHelper.getValues(
                owner.activity.getApplicationContext(), owner.activity.secondText, "expired");
        // expiredList must be non-empty, or get(0) throws before any rows are loaded.
        owner.activity.firstText = expiredList.get(0);
        // Loops count - 1 times over the keys "0", "1" and so on, so a count of 4 reads rows 0 to
        // 2. Each row must hold at least seven values, which become the MarketAdItem fields in
        // order.
        for (int i = 0; i < count - 1; i++) {
            ArrayList<String> itemData = databaseHelper.getValues(
                    owner.activity.getApplicationContext(), owner.activity.secondText,
                    String.valueOf(i));
            // Items are appended, so any entries already in adList stay ahead of them.
            owner.activity.adList.add(new MarketAdItem(
                    String.valueOf(itemData.get(0)),
                    String.valueOf(itemData.get(1)),
                    String.valueOf(itemData.get(2)),
                    String.valueOf(itemData.get(3)),
                    String.valueOf(itemData.get(4)),
                    String.valueOf(itemData.get(5)),
                    String.valueOf(itemData.get(6))));
        }
        MarketActivity marketActivity = owner.activity;
        // The adapter is built over adList itself, then set on prd_list.
        marketActivity.marketPanel = new ProductListAdapter(
                marketActivity, R.layout.market_row, marketActivity.adList);
        owner.activity.prd_list.setAdapter(owner.activity.marketPanel);
    }
}
