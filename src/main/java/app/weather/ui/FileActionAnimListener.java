/*
 * Runs once a city tile's click animation ends and acts on the city held by the owning
 * ToggleClickListener, according to the stored select mode. Mode 0 adds the city to the tracked
 * list when online. Mode 1 picks it for the time machine, mode 2 for the market and mode 3 for
 * offline use. Modes 1 to 3 reset the select mode to 0 first. Results reach other screens as empty
 * messages sent to their static handlers, and each send is guarded against a null handler.
 */
package app.weather.ui;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.Toast;

import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.TimeMachineActivity;
import com.app.weatherclock.R;

public class FileActionAnimListener implements Animation.AnimationListener {
	
	public final ToggleClickListener owner;

	public FileActionAnimListener(ToggleClickListener toggleClickListener)
	{
		this.owner=toggleClickListener;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		
		final String cKey = this.owner.key;
		
		if(this.owner.controller.fontStore.getSelectMode(this.owner.controller.context) == 0)
		{
			if(this.owner.controller.fontStore.isOnline(this.owner.controller.context))
        	{	
				ActivityTracker tracker = new ActivityTracker();
					// toggled[0] records whether the city was already tracked, and that decides
					// between adding the city and only notifying.
					owner.toggled[0] = tracker.containsCity(this.owner.controller.context, cKey);
						if(!owner.toggled[0])
						{
						try
		         		{	
							// Marks the tile, stores the key and label in the tracker and saves
							// entry value 1 for the key. Message 2 is sent to NatCityActivity's
							// handler only after all three succeed.
							this.owner.icon.setImageResource(R.drawable.ic_city_selected);
							tracker.addCity(this.owner.controller.context, this.owner.key,this.owner.label);
							new WeatherStore().saveEntry(this.owner.controller.context, this.owner.key, 1);
		         			
		         			if(NatCityActivity.handler != null)
		         			{
		         				NatCityActivity.handler.sendEmptyMessage(2);
		         			}
		         		}
		         		catch(Exception e)
		         		{
		         			e.printStackTrace();
		         		}
						}
						else
						{
							// An already tracked city gets message 5 instead, and the controller's
							// refreshPending flag is raised, as in the offline branch below.
							if(NatCityActivity.handler != null)
		         			{
								NatCityActivity.handler.sendEmptyMessage(5);
		         			}
							
							this.owner.controller.refreshPending = true;
						}
        	}
        	else
        	{
        		Toast.makeText(this.owner.controller.context, "ارتباط اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
        		this.owner.controller.refreshPending = true;
        	}
		}
		else if(this.owner.controller.fontStore.getSelectMode(this.owner.controller.context) == 1)
		{
				// The select mode is reset before the chosen city is saved, so the next tap falls
				// back to mode 0 behaviour.
				this.owner.controller.fontStore.setSelectMode(this.owner.controller.context, 0);
				this.owner.controller.fontStore.setTimeMachineCity(this.owner.controller.context, this.owner.key);
				this.owner.controller.fontStore.setTimeMachineCityName(this.owner.controller.context, this.owner.label);
						
				if(TimeMachineActivity.uiHandler != null)
				{
					try
					{
						// Message 1 goes to the time machine screen and message 6 to
						// NatCityActivity. Each send has its own try, so a failure in one does not
						// skip the other.
						TimeMachineActivity.uiHandler.sendEmptyMessage(1);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				
				if(NatCityActivity.handler != null)
				{
					try
					{
						NatCityActivity.handler.sendEmptyMessage(6);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
		}
		else if(this.owner.controller.fontStore.getSelectMode(this.owner.controller.context) == 3)
		{
			try
			{
				this.owner.controller.fontStore.setSelectMode(this.owner.controller.context, 0);
				this.owner.controller.fontStore.setOfflineCity(this.owner.controller.context,this.owner.key);
				
				// In mode 3 the activity is finished even when OfflineActivity's handler is null.
				if(OfflineActivity.mainHandler!=null)
				{
					OfflineActivity.mainHandler.sendEmptyMessage(1);
				}
				
				((Activity) this.owner.controller.context).finish();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(this.owner.controller.fontStore.getSelectMode(this.owner.controller.context) == 2)
		{
			try
			{
				this.owner.controller.fontStore.setSelectMode(this.owner.controller.context, 0);
				this.owner.controller.fontStore.setMarketCity(this.owner.controller.context,this.owner.key);
				
				if(MarketActivity.webHandler!=null)
				{
					// Unlike mode 3, here the activity is finished only when MarketActivity's
					// handler exists.
					MarketActivity.webHandler.sendEmptyMessage(6);
					
					((Activity) this.owner.controller.context).finish();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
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
