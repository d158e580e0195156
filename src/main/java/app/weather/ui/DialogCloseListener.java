/*
 * Handles a dialog button click by doing nothing; the owning adapter it holds is never read.
 */
package app.weather.ui;

import android.content.DialogInterface;

public class DialogCloseListener implements DialogInterface.OnClickListener {
	
	public final AirQualityAdapter owner;
	
	public DialogCloseListener(AirQualityAdapter context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		
	}
	
}
