/*
 * Handler for the splash screen HelloActivity: message 1 opens MainActivity and closes the splash,
 * and all other messages are ignored.
 */
package app.weather.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.HelloActivity;
import com.app.weatherclock.MainActivity;

public class SplashHandler extends Handler {
    public final HelloActivity activity;

    public SplashHandler(HelloActivity helloActivity) {
        activity = helloActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 1) {
                Intent intent = new Intent(this.activity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top rather than
                // stacking another one above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent, 0);
                // The static handler is cleared before finishing so no later message reaches this
                // finished activity.
                HelloActivity.handler = null;
                activity.updateImage.clearAnimation();
                activity.clockImage.clearAnimation();
                activity.finish();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
