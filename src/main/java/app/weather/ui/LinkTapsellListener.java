package app.weather.ui;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.LinkActivity;

public class LinkTapsellListener implements f.c.a.g_2
{
    public final LinkActivity activity;
    
    public LinkTapsellListener(LinkActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void b()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ video Opened","");
    }
    
    @Override
    public void c()
    {
        Havashenas.getInstance().sendEvent("Advertisement","Tapsell+ Video Closed","");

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
