/*
 * Banner load listener for MapBannerLoader that falls back to the map activity's showAlternateAd
 * when a load fails. Close, preload and receive events are ignored.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class MagnetBannerLoadListener implements MagnetAdLoadListener
{
    public final MapBannerLoader owner;
    
    public MagnetBannerLoadListener(MapBannerLoader owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClose()
    {
        
    }
    
    @Override
    public void onFail(int code, String s)
    {
        // If Magnet Ads failed, show alternate ad
        owner.activity.showAlternateAd();
    }
    
    @Override
    public void onPreload(int code, String s)
    {
        
    }
    
    @Override
    public void onReceive()
    {
        
    }
}
