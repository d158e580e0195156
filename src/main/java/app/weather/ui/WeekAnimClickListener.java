/*
 * Click handler for WeekActivity that fades out the settings button, hides it and sets firstLaunch
 * to true.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.WeekActivity;

public class WeekAnimClickListener implements android.view.View.OnClickListener {

	public final WeekActivity activity;
	
	public WeekAnimClickListener(WeekActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View arg0) {
		
		Animation fadeOut = AnimationUtils.loadAnimation(this.activity, R.anim.popup_fade_out);
		
		this.activity.settingsButton.startAnimation(fadeOut);
		// INVISIBLE is set at once while the fade-out runs, so the button keeps its layout space.
		this.activity.settingsButton.setVisibility(View.INVISIBLE);
		this.activity.firstLaunch=true;
	}
}
