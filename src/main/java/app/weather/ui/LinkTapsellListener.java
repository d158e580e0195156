/*
 * Video ad listener for LinkActivity that logs the ad opening and closing through Havashenas and
 * finishes the activity when the ad closes. The reward and error callbacks do nothing, so a failed
 * ad leaves the activity open.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.LinkActivity;

public class LinkTapsellListener implements ad.controller.AdEventListener
{
    public final LinkActivity activity;
    
    public LinkTapsellListener(LinkActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAdOpened()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ video Opened","");
    }
    
    @Override
    public void onAdClosed()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ Video Closed","");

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
