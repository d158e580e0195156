/*
 * Sends the user from the air screen to the hello screen, starting HelloActivity with request code
 * 0 and then finishing the current activity.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.HelloActivity;

public class AirToHelloClickListener implements View.OnClickListener {

        public final AirActivity activity;

        public AirToHelloClickListener(AirActivity activity){

            this.activity = activity;

        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(this.activity, HelloActivity.class);

            this.activity.startActivityForResult(intent, 0);
            // The activity is finished right after the launch, so Back from HelloActivity will not
            // return to this screen and the result for request code 0 has no receiver here.
            this.activity.finish();

        }
    }
