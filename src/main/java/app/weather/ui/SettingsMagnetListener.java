/*
 * Receives Magnet ad loading events for a WeekBannerLoader; a failed load, whatever its code or
 * message, makes the loader's week activity show its alternate ad.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class SettingsMagnetListener implements MagnetAdLoadListener {
	
	public final WeekBannerLoader owner;
	
	public SettingsMagnetListener(WeekBannerLoader context) {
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
		owner.weekActivity.showAlternateAd();
	}

	@Override
	public void onPreload(int katna, String message) {

	}
	
}
