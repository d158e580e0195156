/*
 * Runnable that puts a banner ad into the places screen's sponsor layout, makes that layout
 * visible and wires an AdListenerAdapter to the banner. When the setting "v2_adadhide7" equals 1,
 * it also overlays a close icon in the top-left corner. The icon and the layout around it each get
 * their own click listener.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.PlacesActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

public class PlacesBannerSetup implements Runnable {
    public final PlacesActivity activity;

    public PlacesBannerSetup(PlacesActivity placesActivity) {
        this.activity = placesActivity;
    }

    @Override
    public void run() {
        AdListenerAdapter adListenerAdapter = new AdListenerAdapter(this);
        activity.sponsorLayout.setVisibility(View.VISIBLE);
        AdView adView = new Banner(activity);
        adView.setAdListener(adListenerAdapter);
        activity.sponsorLayout.addView(adView);

        // Optional close button over the banner
        if (activity.settings.getInt(activity, "v2_adadhide7") == 1) {
            ImageView imageView = new ImageView(activity);
            RelativeLayout imageLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            imageViewParams.leftMargin = 10;
            imageViewParams.topMargin = 4;
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // The wrapping layout is fixed at 45 pixels wide and 95 high. The icon inside keeps
            // its own size, offset by a 10-pixel left margin and a 4-pixel top margin.
            imageLayoutParams.height = 95;
            imageLayoutParams.width = 45;

            // The drawable is looked up by its full resource name at run time; getIdentifier
            // returns 0 when no such drawable exists.
            int resId = activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null);
            imageView.setImageResource(resId);

            // The wrapper is added after the banner, so it is drawn above it. Its two listeners
            // split taps between the icon itself and the surrounding area.
            activity.sponsorLayout.addView(imageLayout, imageLayoutParams);
            imageLayout.addView(imageView, imageViewParams);

            imageView.setOnClickListener(new PlacesRandomHideClickListener(this));
            imageLayout.setOnClickListener(new PlacesRetryClickListener(this));
        }
    }
}
