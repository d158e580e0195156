/*
 * Filter for a route field's place suggestions. Filter runs performFiltering on its worker thread,
 * where it asks the adapter's RouteActivity context for autocomplete matches. It then runs
 * publishResults on the UI thread, which swaps the found list into the adapter.
 */
package app.weather.ui;

import android.widget.Filter;

import com.app.weatherclock.RouteActivity;

import java.util.ArrayList;

/**
 * Suggestions for a route field: the typed text is looked up by the route screen off the UI thread,
 * and the places found become the adapter's items.
 */
public class PlaceFilter extends Filter {

    public final RouteActivity.PlaceSuggestionAdapter adapter;

    public PlaceFilter(RouteActivity.PlaceSuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence searchText) {
        FilterResults foundResults = new FilterResults();
        if (searchText != null) {
            // The cast requires the adapter's context to be the RouteActivity itself.
            ArrayList<String> places = ((RouteActivity) adapter.getContext()).fetchAutocomplete(searchText.toString());
            // A null list leaves the count at 0, which publishResults handles the same as no
            // matches.
            if (places != null) {
                foundResults.values = places;
                foundResults.count = places.size();
            }
        }
        return foundResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence searchText, FilterResults results) {
        if (results != null && results.count > 0) {
            adapter.items = (ArrayList<String>) results.values;
            adapter.notifyDataSetChanged();
        } else {
            // No matches, or a null result set, invalidates the adapter but does not touch its
            // current items.
            adapter.notifyDataSetInvalidated();
        }
    }
}
