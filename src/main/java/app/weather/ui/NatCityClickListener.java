/*
 * Forwards a click on any view it is attached to to the activity's button handler, without looking
 * at which view was clicked.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.NatCityActivity;

public class NatCityClickListener implements View.OnClickListener {
	
	public final NatCityActivity activity;
	
	public NatCityClickListener(NatCityActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View view) {
		activity.handleButtonClick();
	}
}
