package app.weather.ui;

public class TapsellAdReadyListener implements f.c.a.f_2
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
    public void a()
    {
    
        ad.activity.tapsellPlusAdReady = true;
    }
}
