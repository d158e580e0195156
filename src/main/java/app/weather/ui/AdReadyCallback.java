/*
 * Request callback that marks the owning AdLoaderTask's activity as having an ad ready by setting
 * tapsellPlusAdReady, while errors are ignored.
 */
package app.weather.ui;

public class AdReadyCallback implements ad.controller.RequestCallback
{
    public final AdLoaderTask ad;

    public AdReadyCallback(AdLoaderTask ad)
    {
        this.ad = ad;
    }

    @Override
    public void onAdReady()
    {
        ad.activity.tapsellPlusAdReady = true;
    }

    @Override
    public void error(String s)
    {

    }
}
