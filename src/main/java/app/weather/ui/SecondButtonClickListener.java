/*
 * Click handler on the messages screen that builds an ACTION_VIEW intent from the telegram_url
 * setting and starts it. When MessagesActivity.isPackageInstalled reports the Telegram package as
 * present, the intent is pinned to that package.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.weatherclock.MessagesActivity;

/**
 * Opens the app's Telegram channel (the telegram_url setting), in the Telegram app when it is
 * installed.
 */
public class SecondButtonClickListener implements View.OnClickListener {
    public final MessagesActivity activity;

    public SecondButtonClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any failure is caught and only printed, such as a setting that cannot be parsed or no
        // app to open the link, so the tap then does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appSettings.getString(activity, "telegram_url")));
            if (activity.isPackageInstalled("org.telegram.messenger", activity.getPackageManager())) {
                intent.setPackage("org.telegram.messenger");
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
