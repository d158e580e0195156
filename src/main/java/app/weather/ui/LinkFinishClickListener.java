/*
 * Closes the link activity when the dialog button is pressed; which button was pressed is not
 * checked.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

public class LinkFinishClickListener implements DialogInterface.OnClickListener {

        public final LinkActivity activity;
        public LinkFinishClickListener(LinkActivity activity){

            this.activity = activity;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Only the activity is finished; the dialog itself is not dismissed here.
            this.activity.finish();

        }
    }
