/*
 * Click handler for OfflineActivity's offline option. Without SEND_SMS permission it only requests
 * it, so the user must tap again after granting. With the permission it fades out dayFourLayout
 * and lets OfflineAnimListener continue.
 */
package app.weather.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;

public class OfflineClickListener implements android.view.View.OnClickListener {

	public final OfflineActivity activity;
	/**
	 * Single-element array shared with OfflineAnimListener, which writes the activity class to
	 * start into slot 0.
	 */
	public final Class[] targets;
	
	public OfflineClickListener(OfflineActivity activity,Class[] data)
	{
		this.activity=activity;
		this.targets=data;
	}
	
	@Override
	public void onClick(View arg0) {
		
		if(androidx.core.content.ContextCompat.checkSelfPermission(this.activity, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
        {
           this.activity.requestSmsPermission();
        }
		else
		{
			Animation fadeOut = AnimationUtils.loadAnimation(this.activity, R.anim.click_fade_out);
			fadeOut.setAnimationListener(new OfflineAnimListener(this));
				this.activity.dayFourLayout.startAnimation(fadeOut);
		}
	}
}
