package app.weather.ui;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

import ad.controller.AdEventListener;

public class MainInterstitialListener implements AdEventListener {
	
	public final MainActivity activity;
	
	public MainInterstitialListener(MainActivity context) {
		activity = context;
	}

	@Override
	public void onAdOpened() {
		// Opening is logged.
		Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");
	}

	@Override
	public void onAdClosed() {
		// Closing is logged and then finishes the activity.
		Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");
		activity.finish();
	}
	
	/**
	 * Errors and rewards are ignored, and the activity stays open.
	 */
	@Override
	public void onError(String error) {
		
	}

	@Override
	public void onRewarded() {

	}
}
