/*
 * Its only work is to call showAllAds on the messages activity it was built with.
 */
package app.weather.ui;

import com.app.weatherclock.MessagesActivity;

public class MessagesRefresher implements Runnable
{
    public final MessagesActivity activity;

    public MessagesRefresher(MessagesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.showAllAds();
    }
}
