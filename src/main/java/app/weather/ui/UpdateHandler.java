/*
 * Handler that calls markDirty on its AirQualityAdapter for message code 1 and ignores every other
 * code.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

public class UpdateHandler extends Handler {
    public final AirQualityAdapter owner;

    public UpdateHandler(AirQualityAdapter owner) {

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.markDirty();
        }
    }
}
