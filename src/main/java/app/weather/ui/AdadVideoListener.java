/*
 * Video ad listener tied to an AdLoaderTask. A load sets the activity's adadVideoReady flag, so
 * the activity can tell an ad is available. Closing or completing the video finishes that
 * activity, and completion is also logged through Havashenas. The click, show, start, destroy and
 * error callbacks do nothing, so a failed load leaves the flag as it was.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ir.talriza.client.reborn.AdadVideoAdListener;

public class AdadVideoListener implements AdadVideoAdListener
{
    public final AdLoaderTask ad;
    
    public AdadVideoListener(AdLoaderTask ad)
    {
        this.ad = ad;
    }
    
    @Override
    public void onAdadVideoAdClick()
    {
        
    }
    
    
    @Override
    public void onAdadVideoAdClosed()
    {
        ad.activity.finish();
    }
    
    
    @Override
    public void onAdadVideoAdComplete()
    {
        // The event is sent before finish so completion is recorded even though the activity then
        // ends.
        Havashenas.getInstance().sendEvent("Advertisement","Adad Video Finished","");
        
        ad.activity.finish();
    }
    
    
    @Override
    public void onAdadVideoAdDestroy()
    {
        
    }
    
    
    @Override
    public void onAdadVideoAdError(int i, String s)
    {
        
    }
    
    
    @Override
    public void onAdadVideoAdLoad()
    {
        ad.activity.adadVideoReady = true;
    }
    
    
    @Override
    public void onAdadVideoAdShow()
    {
        
    }
    
    
    @Override
    public void onAdadVideoAdStart()
    {
        
    }
}
