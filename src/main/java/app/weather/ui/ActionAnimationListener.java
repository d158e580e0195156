/*
 * Runs the action that follows a city button's click animation, choosing the path by the select
 * mode that host.owner.cache stores for the context. In mode 0 it adds the city to the saved list
 * when the device is online; modes 1, 2 and 3 reset the mode to 0, store the tapped city as the
 * time-machine, market or offline city, and send messages to whichever screen handlers are
 * non-null. host.owner.ready is false from the start of the animation, and this class sets it back
 * to true only on the already-selected and offline paths.
 */
package app.weather.ui;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.Toast;

import com.app.weatherclock.CityActivity;
import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.ProvinceActivity;
import com.app.weatherclock.TimeMachineActivity;
import com.app.weatherclock.R;

public class ActionAnimationListener implements Animation.AnimationListener{
    public final AnimatedButtonListener host;

    public ActionAnimationListener(AnimatedButtonListener host){
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Cleared before any branch runs. The mode 0 save path and modes 1 to 3 leave it false.
        host.owner.ready = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // getSelectMode is read again for each comparison. A mode other than 0 to 3 falls through
        // every branch and does nothing, which leaves ready false.
        if(host.owner.cache.getSelectMode(host.owner.context) == 0) {
            if(host.owner.cache.isOnline(host.owner.context)) {
                ActivityTracker activityTracker = new ActivityTracker();
                // The city query comes from the text view's tag, so a view with no tag throws a
                // NullPointerException at toString.
                String cQuery = host.textView.getTag().toString();
                // selected records whether the tracker already holds this city, and that decides
                // between saving it and only sending a message.
                host.owner.selected = activityTracker.containsCity(host.owner.context, cQuery);
                if (!host.owner.selected) {
                    host.imageView.setImageResource(R.drawable.ic_city_selected);
                    WeatherStore cityStore = new WeatherStore();
                    // Saves the city with the value 1, then sends message 2 to the city screen's
                    // handler if one exists.
                    cityStore.saveEntry(host.owner.context, cQuery, 1);
                    if (CityActivity.sharedHandler != null) {
                        CityActivity.sharedHandler.sendEmptyMessage(2);
                    }
                } else {
                    // The city is already present, so nothing is saved. Message 5 goes to the city
                    // screen and ready is restored.
                    if(CityActivity.sharedHandler != null) {
                        CityActivity.sharedHandler.sendEmptyMessage(5);
                    }
                    host.owner.ready = true;
                }
            }else{
                // Offline in mode 0: nothing is saved, a long toast is shown and ready is
                // restored.
                Toast.makeText(host.owner.context,"اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
                host.owner.ready = true;
            }
        }else{
            if(host.owner.cache.getSelectMode(host.owner.context) == 1){
                // The mode is reset to 0 before the city is stored, so the next animation end on
                // any city button takes the mode 0 save path.
                host.owner.cache.setSelectMode(host.owner.context, 0);
                String cQuery = host.textView.getTag().toString();
                host.owner.cache.setTimeMachineCity(host.owner.context, cQuery);
                if(TimeMachineActivity.uiHandler != null){
                    // Each send has its own try block, so an exception from one handler does not
                    // stop the later ones. Modes 2 and 3 send without this guard.
                    try {
                        TimeMachineActivity.uiHandler.sendEmptyMessage(1);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(ProvinceActivity.updateHandler != null){
                    try {
                        ProvinceActivity.updateHandler.sendEmptyMessage(2);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(CityActivity.sharedHandler != null){
                    try {
                        CityActivity.sharedHandler.sendEmptyMessage(6);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else {
                // Market mode stores the city and notifies the screens, then casts the hosting
                // context to Activity and finishes it. A context that is not an Activity throws
                // ClassCastException.
                if(host.owner.cache.getSelectMode(host.owner.context) == 2){
                    host.owner.cache.setSelectMode(host.owner.context, 0);
                    String cQuery = host.textView.getTag().toString();
                    host.owner.cache.setMarketCity(host.owner.context, cQuery);
                    if(MarketActivity.webHandler != null){
                        MarketActivity.webHandler.sendEmptyMessage(6);
                    }
                    // Checked like the other branches: the province list may be closed already
                    if(ProvinceActivity.updateHandler != null){
                        ProvinceActivity.updateHandler.sendEmptyMessage(2);
                    }
                    Activity owner = (Activity)host.owner.context;
                    owner.finish();
                }else if(host.owner.cache.getSelectMode(host.owner.context) == 3){
                    host.owner.cache.setSelectMode(host.owner.context, 0);
                    String cQuery = host.textView.getTag().toString();
                    host.owner.cache.setOfflineCity(host.owner.context, cQuery);
                    if(OfflineActivity.mainHandler != null){
                        OfflineActivity.mainHandler.sendEmptyMessage(1);
                    }
                    if(ProvinceActivity.updateHandler != null){
                        ProvinceActivity.updateHandler.sendEmptyMessage(2);
                    }
                    Activity owner = (Activity)host.owner.context;
                    owner.finish();
                }
            }
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
