/*
 * Dialog button handler that only logs an "Alert Not Interested" event through Havashenas, leaving
 * the subscription and the owning row unchanged.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;

public class AlertNotInterestedListener implements DialogInterface.OnClickListener
{
    public final AirRowClickListener owner;

    public AlertNotInterestedListener(AirRowClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Havashenas.getInstance().sendEvent("Air_Activity", "Alert Not Interested", "");
    }
}
