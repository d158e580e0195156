/*
 * Request callback that sets tapsellPlusAdReady on the AdLoaderTask's activity once an ad is
 * ready, and ignores errors.
 */
package app.weather.ui;

public class TapsellAdReadyListener implements ad.controller.RequestCallback
{
    public final AdLoaderTask ad;
    
    public TapsellAdReadyListener(AdLoaderTask ad)
    {
        this.ad = ad;
    }
    
    
    @Override
    public void error(String s)
    {
    
    }
    
    
    @Override
    public void onAdReady()
    {
    
        ad.activity.tapsellPlusAdReady = true;
    }
}
