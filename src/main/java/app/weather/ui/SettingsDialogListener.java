/*
 * Dialog button handler with an empty onClick. The LogoutClickListener it keeps is never read
 * here.
 */
package app.weather.ui;

import android.content.DialogInterface;

public class SettingsDialogListener implements DialogInterface.OnClickListener {

	public final LogoutClickListener dialog;
	
	public SettingsDialogListener(LogoutClickListener logout)
	{
		this.dialog = logout;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
