/*
 * Magnet load listener for RouteAdRunnable's banner. Only a failed load does anything: it switches
 * RouteActivity to its alternate ad.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class RouteAdListener implements MagnetAdLoadListener {
	
	public final RouteAdRunnable ad;
	
	public RouteAdListener(RouteAdRunnable adRunnable)
	{
		this.ad = adRunnable;
	}

	@Override
	public void onClose() {
		
	}

	@Override
	public void onFail(int error, String message) {
		
		this.ad.activity.showAlternateAd();
		
	}

	@Override
	public void onPreload(int arg0, String arg1) {
		
	}

	@Override
	public void onReceive() {
		
	}
}
