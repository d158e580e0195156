/*
 * Receives Magnet ad loading events for its owning loader; only a failure does anything, which is
 * to ask the loader's activity to show its alternate ad.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class ExitMagnetListener implements MagnetAdLoadListener {
	
	public final EqMapBannerLoader owner;
	
	public ExitMagnetListener(EqMapBannerLoader context) {
		owner = context;
	}

	@Override
	public void onReceive() {
		
	}

	@Override
	public void onClose() {
		
	}

	@Override
	public void onFail(int katna, String message) {
		owner.activity.showAlternateAd();
	}

	@Override
	public void onPreload(int katna, String message) {

	}
	
}
