/*
 * Interstitial ad listener for AirActivity that logs open and close events through Havashenas and
 * finishes the activity once the ad closes, so the screen ends after the ad. The reward and error
 * callbacks are empty, so a failed ad does not finish the activity.
 */
package app.weather.ui;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.Havashenas;

public class AirTapsellListener implements ad.controller.AdEventListener
{
    public final AirActivity activity;
    
    public AirTapsellListener(AirActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAdOpened()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ Interstitial Opened","");
    }
    
    @Override
    public void onAdClosed()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ Interstitial Closed","");

        // Finishing if Ad closed
        activity.finish();
    }
    
    @Override
    public void onRewarded()
    {
        
    }
    
    @Override
    public void onError(String s)
    {
        
    }
}
