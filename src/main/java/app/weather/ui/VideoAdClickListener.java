/*
 * Shows a closable video ad from the Adad SDK over the link activity when the dialog button is
 * pressed; which button was pressed is not checked.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

import ir.talriza.client.Adad;

public class VideoAdClickListener implements DialogInterface.OnClickListener {

        public final LinkActivity activity;
        public VideoAdClickListener(LinkActivity activity){

            this.activity = activity;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            Adad.showClosableVideoAd(this.activity);

        }

    }
