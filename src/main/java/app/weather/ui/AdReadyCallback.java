package app.weather.ui;

public class AdReadyCallback implements f.c.a.f_2
{
    public final AdLoaderTask ad;

    public AdReadyCallback(AdLoaderTask ad)
    {
        this.ad = ad;
    }

    @Override
    public void a()
    {
        ad.activity.tapsellPlusAdReady = true;
    }

    @Override
    public void error(String s)
    {

    }
}
