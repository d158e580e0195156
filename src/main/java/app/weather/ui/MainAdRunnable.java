/*
 * Runnable that loads a Magnet banner ad into MainActivity's mainAdView frame, with MainAdListener
 * receiving the load outcome.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

public class MainAdRunnable implements Runnable {
	
	public final MainActivity activity;
	
	public MainAdRunnable(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void run() {
		
		FrameLayout adView = (FrameLayout) this.activity.findViewById(R.id.mainAdView);
        
		// The ad is created from the application context rather than the activity, while the frame
		// taken from the activity still hosts the banner.
		MagnetMobileBannerAd ad = MagnetMobileBannerAd.create(this.activity.getApplicationContext());
        ad.setAdLoadListener(new MainAdListener(this));
        ad.load(zoneId,adView);
		
	}
	
	private final String zoneId = "YOUR_MAGNET_ZONE_ID";
}
