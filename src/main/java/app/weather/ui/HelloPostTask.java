/*
 * When the background task finishes, records flag 1 and previous version 7 in prefs and opens
 * HelpActivity. It then clears HelloActivity's static handler, stops the clock animation and
 * finishes the hello screen; the result value is ignored.
 */
package app.weather.ui;

import android.content.Intent;

import com.app.weatherclock.HelloActivity;
import com.app.weatherclock.HelpActivity;

public class HelloPostTask extends HelloActivity.BackgroundUpdateTask {
    public final HelloActivity activity;

    public HelloPostTask(HelloActivity activity) {
        // The superclass is an inner class of HelloActivity, so its enclosing instance is supplied
        // through activity.super().
        activity.super();
        this.activity = activity;
    }

   @Override
   public void onPostExecute(Boolean result) {
        try {
            this.activity.prefs.setFlag(this.activity, 1);
            this.activity.prefs.setPreviousVersion(this.activity, 7);
            Intent helpIndent = new Intent(this.activity, HelpActivity.class);
            this.activity.startActivityForResult(helpIndent, 0);
            HelloActivity.handler = null;
            this.activity.clockImage.clearAnimation();
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
