package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

public class LinkDialogListener implements DialogInterface.OnClickListener {

	public final LinkActivity activity;

	public LinkDialogListener(LinkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

		d.k.y.e(activity);

	}
}
