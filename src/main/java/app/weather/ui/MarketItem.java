package app.weather.ui;

/**
 * Holds one market entry: an id, a display title and an amount.
 */
public class MarketItem {

        public String itemId;
        public String title;

        public int amount;

    }
