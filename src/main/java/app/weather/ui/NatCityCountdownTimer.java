/*
 * Timeout timer for NatCityActivity's city loading task. Ticks are ignored. When time runs out it
 * cancels cityLoadTask unless that task is already cancelled, shows a toast and swaps the loading
 * view for the retry view with a fade-in.
 */
package app.weather.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.R;

public class NatCityCountdownTimer extends CountDownTimer {

	public final NatCityActivity.CityTimeoutHolder cityTask;
	
	public NatCityCountdownTimer(NatCityActivity.CityTimeoutHolder task,long duration,long interval) {
		
		super(duration,interval);
		
		this.cityTask=task;
	}
	
	@Override
	public void onTick(long tickValue) {
		
	}

	@Override
	public void onFinish() {
		
		// If the task was already cancelled, nothing happens here at all, and the retry view is
		// not shown.
		if(!this.cityTask.activity.cityLoadTask.isCancelled())
		{	
			try
			{
				// Passing true allows the task's running thread to be interrupted.
				this.cityTask.activity.cityLoadTask.cancel(true);
				
				Toast.makeText(this.cityTask.activity,"دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید",Toast.LENGTH_LONG).show();
				
				// The animation is cleared before hiding, because a running animation can keep
				// drawing the view.
				this.cityTask.activity.loadingView.clearAnimation();
				this.cityTask.activity.loadingView.setVisibility(View.INVISIBLE);
				
				this.cityTask.activity.retryView.setVisibility(View.VISIBLE);
				
				Animation fadeIn = AnimationUtils.loadAnimation(this.cityTask.activity, R.anim.reveal_fade_in);
				this.cityTask.activity.retryView.startAnimation(fadeIn);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
}
