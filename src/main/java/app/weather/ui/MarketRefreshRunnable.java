/*
 * Runnable whose only work is calling MarketActivity.showAds on the thread that runs it.
 */
package app.weather.ui;

import com.app.weatherclock.MarketActivity;

public class MarketRefreshRunnable implements Runnable {

	public final MarketActivity activity;
	
	public MarketRefreshRunnable(MarketActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run() {
		
		this.activity.showAds();
		
	}

}
