/*
 * Runs when the offline button's fade-out ends. With no stored email it asks for an account. With
 * an email but a purchase state other than 1 it offers the purchase. Otherwise it sets select mode
 * 3 and opens ProvinceActivity for a result, so the city picked there is handled by the mode 3
 * path in FileActionAnimListener.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.ProvinceActivity;

public class OfflineAnimListener implements Animation.AnimationListener {

	public final OfflineClickListener host;
	
	public OfflineAnimListener(OfflineClickListener h)
	{
		this.host=h;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		
		// This overwrites the shared targets array, so whatever class the click listener was built
		// with is replaced.
		this.host.targets[0] = ProvinceActivity.class;
		
		if(this.host.activity.configStore.getEmail(this.host.activity).equals(""))
		{
			this.host.activity.showAccountDialog();
		}
		else
		{
			if(this.host.activity.configStore.getPurchaseState(this.host.activity) == 1)
			{
				try
				{
				Intent offlineIntent;
				
					this.host.activity.configStore.setSelectMode(this.host.activity, 3);
					offlineIntent = new Intent(this.host.activity,this.host.targets[0]);
						offlineIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
					this.host.activity.startActivityForResult(offlineIntent, 0); 
					
					// dayCodeThree and dayNumberThree are joined into phoneNumber only after the
					// picker has been started.
					this.host.activity.phoneNumber = this.host.activity.dayCodeThree + this.host.activity.dayNumberThree;
					
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				this.host.activity.showPurchaseDialog();
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

}
