package app.weather.ui;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.Havashenas;

public class AirTapsellListener implements f.c.a.g_2
{
    public final AirActivity activity;
    
    public AirTapsellListener(AirActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void b()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ Interstitial Opened","");
    }
    
    @Override
    public void c()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ Interstitial Closed","");

        // Finishing if Ad closed
        activity.finish();
    }
    
    @Override
    public void d()
    {
        
    }
    
    @Override
    public void onError(String s)
    {
        
    }
}
