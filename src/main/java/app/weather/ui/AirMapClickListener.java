/*
 * Click handler that opens AirMapActivity with the station JSON and the two info texts. It first
 * checks the data, the network connection and Google Play services. A failed check ends the click
 * with a toast, except a Play services problem the user can resolve, which shows the activity's
 * dialog instead. Analytics events record the two kinds of Play services failure.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.AirMapActivity;
import com.app.weatherclock.Havashenas;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class AirMapClickListener implements View.OnClickListener {
	
	public final AirActivity activity;

	public AirMapClickListener(AirActivity context)
	{
		this.activity=context;
	}
	
	@Override
	public void onClick(View view) {
		
		// All three values become intent extras below, so if any of them is null nothing else is
		// checked.
		if((this.activity.responseJson != null) && (this.activity.infoTextOne!=null) && (this.activity.infoTextTwo!=null))
		{
		
			if(this.activity.settings.isOnline(this.activity))
			{
				GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
				
				int status = googleApiAvailability.isGooglePlayServicesAvailable(activity.getApplicationContext());
				
				if(status != ConnectionResult.SUCCESS) {
			    	// A resolvable error gets the activity's dialog. Any other error cannot be
			    	// resolved on this device, so only a toast is shown.
			    	if(googleApiAvailability.isUserResolvableError(status)) {
			    		this.activity.showPlayServicesDialog();
			    		
			    		Havashenas.getInstance().sendEvent("Air_Activity", "Map Error-Resolveable", "");
			    		
			    	} else {
			            Toast.makeText(activity, "کاربر گرامی، دستگاه شما قابلیت نمایش نقشه را ندارد", Toast.LENGTH_LONG).show();
			            
			            Havashenas.getInstance().sendEvent("Air_Activity", "Map Error-Not Resolveable", "");
			    	}
			    } else {
				
					Intent openMapIntent = new Intent(this.activity,AirMapActivity.class);
					
						openMapIntent.putExtra("STATIONDATA", activity.responseJson);
						openMapIntent.putExtra("C_LAT", activity.infoTextOne);
						openMapIntent.putExtra("C_LNG", activity.infoTextTwo);
						
					// It is started for a result with request code 0, so the result comes back to
					// AirActivity.
					this.activity.startActivityForResult(openMapIntent, 0);
			    }
				
			}
			else
			{
				Toast.makeText(activity, "اتصال اینترنت یافت نشد", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(activity, "اطلاعات موجود نیست", Toast.LENGTH_LONG).show();
		}
	}

}
