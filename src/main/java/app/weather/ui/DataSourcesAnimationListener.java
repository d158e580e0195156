/*
 * Animation listener that waits for the animation it watches to end, then builds and shows an
 * AlertDialog titled Data Sources. The dialog lists twenty data providers, one per line, and has a
 * single OK button. It is created from the activity of the owning DataSourcesClickListener, so
 * that activity must still be usable when the animation finishes. Start and repeat events are
 * ignored, so the dialog appears once each time the animation ends.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.widget.TextView;

public class DataSourcesAnimationListener implements Animation.AnimationListener {
        public final DataSourcesClickListener owner;

        public DataSourcesAnimationListener(DataSourcesClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The dialog is built only at animation end, so nothing is shown while the animation
            // plays.
            final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(owner.activity).create();
            String element1 = "The USA NOAA’s LAMP system";
            String element2 = "The UK Met Office’s Datapoint API";
            String element3 = "North American Mesoscale Model";
            String element4 = "Worldwide METAR weather reports";
            String element5 = "GRIB file forecast for Central Europe";
            String element6 = "The USA NOAA’s Public Alert system";
            String element7 = "GRIB file forecast for Northern Europe";
            String element8 = "The USA NOAA’s Rapid Refresh Model";
            String element9 = "The Norwegian Meteorological Institute";
            String element10 = "The USA NOAA’s Global Forecast System";
            String element11 = "The US Navy’s Fleet Numerical Meteorology";
            String element12 = "North American Ensemble Forecast System";
            String element13 = "The USA NOAA’s Integrated Surface Database";
            String element14 = "Canadian Meteorological Center ensemble model";
            String element15 = "The UK Met Office’s Severe Weather Warning system";
            String element16 = "The USA NOAA/NCEP’s Real-Time Mesoscale Analysis";
            String element17 = "Dark Sky’s  hyperlocal precipitation forecasting system";
            String element18 = "The USA NOAA/NCEP’s Short-Range Ensemble Forecast";
            String element19 = "Department of Environment, Islamic Republic of Iran";
            String element20 = "Iranian Seismological Center(Institute of Geophysics, University of  Tehran)";

            // A newline goes between entries but none after the last, so the message has exactly
            // twenty lines and no trailing blank line.
            String str = element1 + "\n" +
                    element2 + "\n" +
                    element3 + "\n" +
                    element4 + "\n" +
                    element5 + "\n" +
                    element6 + "\n" +
                    element7 + "\n" +
                    element8+ "\n" +
                    element9+ "\n" +
                    element10+ "\n" +
                    element11+ "\n" +
                    element12+ "\n" +
                    element13+ "\n" +
                    element14+ "\n" +
                    element15+ "\n" +
                    element16+ "\n" +
                    element17+ "\n" +
                    element18+ "\n" +
                    element19+ "\n" +
                    element20;
            dialog.setMessage(str);
            dialog.setTitle("Data Sources");
            dialog.setIcon(android.R.drawable.ic_menu_info_details);
            // The OK listener is given this animation listener; AlertDialog buttons dismiss the
            // dialog on their own after the listener runs.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogEmptyClickListener(this));
            dialog.show();
            // The message view exists only once show() has built the dialog's content, so this
            // lookup and the text size change must come after show(). Called earlier, the lookup
            // would return null and the next line would throw.
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            // Size is in density-independent pixels, so the twenty-line list keeps a similar
            // physical size across screens and does not follow the user's font scale.
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
}
