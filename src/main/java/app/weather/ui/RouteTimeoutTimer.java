/*
 * Countdown timer that only acts on finish: it shows a long toast saying the data took too long
 * and asking the user to check the internet connection. It then cancels RouteActivity's routeTask,
 * hides the loading view and clears isRequesting. onTick does nothing, so countDownInterval only
 * sets how often that empty call runs.
 */
package app.weather.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.app.weatherclock.RouteActivity;

public class RouteTimeoutTimer extends CountDownTimer {
        public final RouteActivity.RouteFetchTask owner;


    public RouteTimeoutTimer(RouteActivity.RouteFetchTask owner,long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.owner = owner;
        }

        @Override
        public void onFinish() {
            Toast.makeText(owner.routeActivity, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
            // cancel(true) allows the running task's thread to be interrupted rather than only
            // flagging the task as cancelled.
            owner.routeActivity.routeTask.cancel(true);
            owner.routeActivity.hideLoading();
            // The cancelled task gets no onPostExecute, so the search is opened again here.
            owner.routeActivity.isRequesting = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
