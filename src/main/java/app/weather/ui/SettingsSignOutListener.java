/*
 * Confirmation handler that signs the user out. It resets the status and login labels, sets the
 * stored email and phone to empty strings and logs a sign-out analytics event. An empty email is
 * what OfflineAnimListener treats as having no account.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;

public class SettingsSignOutListener implements DialogInterface.OnClickListener {

	public final LogoutClickListener owner;
	
	public SettingsSignOutListener(LogoutClickListener logout)
	{
		this.owner = logout;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		this.owner.activity.statusText.setText("وارد نشده");
		this.owner.activity.loginText.setText("ورود به حساب");
		this.owner.activity.settings.setEmail(this.owner.activity, "");
		this.owner.activity.settings.setPhone(this.owner.activity, "");
		
		Havashenas.getInstance().sendEvent("Settings_Activity", "Signed out", "");
	}
}
