/*
 * Handler for TimeMachineActivity that reloads weather when it receives message code 1 and ignores
 * every other code.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.TimeMachineActivity;

public class UiHandler extends Handler {
    public final TimeMachineActivity timeMachine;

    public UiHandler(TimeMachineActivity timeMachine) {
        this.timeMachine = timeMachine;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            timeMachine.loadWeather();
        }
    }
}
