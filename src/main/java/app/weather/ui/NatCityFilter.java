/*
 * Filters a city list adapter by search text. performFiltering passes the text and the adapter's
 * activity to NatCityActivity.filterCities and wraps the returned list. publishResults hands that
 * list to the adapter, then refreshes the view if there are matches or invalidates it if there are
 * none.
 */
package app.weather.ui;

import android.widget.Filter;

import com.app.weatherclock.NatCityActivity;

import java.util.List;

public class NatCityFilter extends Filter {
	
	public final NatCityActivity.CityListAdapter adapter;
	
	public NatCityFilter(NatCityActivity.CityListAdapter ada)
	{
		adapter=ada;
	}

	@Override
	public FilterResults performFiltering(CharSequence searchText) {
		
		FilterResults foundResults = new FilterResults();
		
		try
		{
		if(searchText != null)
		{
			// Runs off the UI thread, so the places found reach the adapter in publishResults.
			List<RouteStep> found = NatCityActivity.filterCities(adapter.activity, searchText.toString());
			foundResults.values = found;
			
	    	// An empty list leaves count at its default of zero, so publishResults invalidates the
	    	// view instead of refreshing it.
	    	if (found.size() != 0) 
	    	{
	    	
	    		foundResults.count = found.size();
	    	}
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return foundResults;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void publishResults(CharSequence arg0, 
			FilterResults results) {
		
		// A null search text or a failed filterCities call leaves values null, so the adapter
		// keeps its current items.
		if(results != null && results.values != null)
		{
			NatCityActivity.CityListAdapter.setItems(adapter, (List<RouteStep>) results.values);
		}
		if(results != null && results.count > 0)
		{
			try
			{
    		 	this.adapter.notifyDataSetChanged();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			try
			{
				this.adapter.notifyDataSetInvalidated();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
    	} 
	}
}
