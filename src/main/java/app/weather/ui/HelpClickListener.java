/*
 * Opens the help screen from settings: it records the help state as 1, starts HelpActivity with
 * request code 0 and sends an analytics event.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.HelpActivity;
import com.app.weatherclock.SettingsActivity;

public class HelpClickListener implements View.OnClickListener {

        public final SettingsActivity activity;

        public HelpClickListener(SettingsActivity activity){

            this.activity = activity;

        }

        @Override
        public void onClick(View v) {

            try{

                // The help state is stored before the launch, so it is already 1 even if starting
                // the activity throws.
                this.activity.settings.setHelpState(this.activity, 1);

                Intent intent = new Intent(this.activity, HelpActivity.class);
                this.activity.startActivityForResult(intent, 0);

                Havashenas.getInstance().sendEvent("Settings_Activity", "Help launched", "");

            }catch (Exception e) {

                // Any exception is printed and swallowed, so a failed launch leaves the settings
                // screen unchanged.
                e.printStackTrace();

            }

        }

    }
