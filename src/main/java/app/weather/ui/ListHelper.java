package app.weather.ui;

/**
 * Built once per market row by ProductListAdapter, which keeps no reference to it; it holds
 * nothing.
 */
public class ListHelper {
}
