/*
 * Filter for NatCityActivity's city list. performFiltering replaces the adapter's items with the
 * result of NatCityActivity.filterCities for the search text and reports them when the list is not
 * empty. publishResults then refreshes the list, or invalidates it when nothing matched.
 */
package app.weather.ui;

import android.widget.Filter;

import com.app.weatherclock.NatCityActivity;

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
			// Items are replaced here on the filtering thread, not in publishResults. A null
			// search text leaves them unchanged.
			NatCityActivity.CityListAdapter.setItems(adapter, NatCityActivity.filterCities(adapter.activity, searchText.toString()));
			
	    	// An empty match leaves count at 0, which publishResults treats as a reason to
	    	// invalidate.
	    	if ((NatCityActivity.CityListAdapter.getItems(this.adapter)).size() != 0) 
	    	{
	    	
	    		foundResults.values = NatCityActivity.CityListAdapter.getItems(this.adapter);
	    		foundResults.count = (NatCityActivity.CityListAdapter.getItems(this.adapter)).size();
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
	public void publishResults(CharSequence arg0, 
			FilterResults results) {
		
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
