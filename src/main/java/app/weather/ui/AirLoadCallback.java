/*
 * Ad request callback for AirActivity: when an ad is ready it sets the activity's
 * tapsellVideoReady flag, and errors are ignored.
 */
package app.weather.ui;

import com.app.weatherclock.AirActivity;
import ad.controller.RequestCallback;

public class AirLoadCallback implements RequestCallback {

	public final AirActivity activity;
	
	public AirLoadCallback(AirActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAdReady() {

		this.activity.tapsellVideoReady=true;
		
	}

	@Override
	public void error(String errorMessage) {

	}
}
