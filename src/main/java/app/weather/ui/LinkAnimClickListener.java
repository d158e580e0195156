/*
 * Click handler for LinkActivity that plays the fade-out animation on the back button and hands
 * the follow-up work to LinkAnimListener, whose callbacks fire as that animation runs.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.LinkActivity;
import com.app.weatherclock.R;

public class LinkAnimClickListener implements android.view.View.OnClickListener {

	public final LinkActivity activity;
	
	public LinkAnimClickListener(LinkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View arg0) {
		
		Animation fadeOut = AnimationUtils.loadAnimation(this.activity, R.anim.click_fade_out);
		
		fadeOut.setAnimationListener(new LinkAnimListener(this));
		this.activity.backButton.startAnimation(fadeOut);
	}
}
