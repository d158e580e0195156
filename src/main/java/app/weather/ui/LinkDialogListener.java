/*
 * Dialog button handler for LinkActivity: pressing it shows a RaykaAds video ad, whichever button
 * index is passed.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;
import com.raykaad.RaykaAds;

public class LinkDialogListener implements DialogInterface.OnClickListener {

	public final LinkActivity activity;

	public LinkDialogListener(LinkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

		RaykaAds.showVideoAd(activity);

	}
}
