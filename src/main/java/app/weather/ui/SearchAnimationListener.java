/*
 * Drives the switch from the city list to the search screen around a click animation. When the
 * animation starts, a stored search flag is checked and the first-search step runs once, after
 * which the flag is set to 1. When the animation ends, the list is hidden, the search layout is
 * shown with a fade-in on the bar and a slide-in on the layout, an event is logged, and the
 * location permission request starts.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.R;

public class SearchAnimationListener implements Animation.AnimationListener {
    public final NatCityAnimatedClickListener owner;

    public SearchAnimationListener(NatCityAnimatedClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only done while the stored flag is still 0, then the flag is set
        if ( owner.activity.settings.getSearchFlag(owner.activity)==0 ){
            owner.activity.onFirstSearch();
            // Storing 1 after the call means onFirstSearch never runs again while the stored flag
            // stays 1.
            owner.activity.settings.setSearchFlag(owner.activity, 1);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // Any exception in these steps is only printed, so a failure partway can leave the
            // list hidden without the later steps running.
            owner.activity.listLayout.setVisibility(View.GONE);
            owner.activity.searchLayout.setVisibility(View.VISIBLE);
            Animation animFadeOut = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.fadein);
            owner.activity.searchBar.setAnimation(animFadeOut);
            Animation animSlideRight = AnimationUtils.loadAnimation(owner.activity, R.anim.slide_right_in);
            owner.activity.searchLayout.startAnimation(animSlideRight);
            Havashenas.getInstance().sendEvent("Places_Activity","Search Clicked","");
            owner.activity.requestLocationPermissionFirst();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
