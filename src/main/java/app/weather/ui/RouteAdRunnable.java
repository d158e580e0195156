/*
 * Runnable that loads a Magnet banner into RouteActivity's mainAdView frame, with RouteAdListener
 * falling back to the alternate ad on failure. It mirrors MainAdRunnable apart from the activity
 * and the zone.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.R;
import com.app.weatherclock.RouteActivity;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

public class RouteAdRunnable implements Runnable {

	public final RouteActivity activity;

	public RouteAdRunnable(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		FrameLayout adView = (FrameLayout) this.activity.findViewById(R.id.mainAdView);

		MagnetMobileBannerAd ad = MagnetMobileBannerAd.create(this.activity.getApplicationContext());
		ad.setAdLoadListener(new RouteAdListener(this));
		ad.load(zoneId, adView);

	}

	private final String zoneId = "YOUR_MAGNET_ROUTE_ZONE_ID";
}
