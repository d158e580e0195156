/*
 * Opens AboutActivity, clicks its two entries, and reads the message of each dialog that appears.
 * The main looper is idled for two seconds after each click so that the dialog is showing before
 * the message is read.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Reads the platform's standard message view from the most recent dialog. It asserts first
     * that the dialog is still showing, so a dismissed dialog fails here.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aboutShowsNameAndVersionAndSourcesListsTheDataSources() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.aboutView.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The dialog text is expected to be the app name, then a space, then the version name
        // "1.0".
        assertEquals(activity.getString(R.string.app_name) + " 1.0", dialogMessage());

        activity.sourcesView.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String sources = dialogMessage();
        // The sources text is expected to hold exactly 20 lines, one per data source.
        assertEquals(20, sources.split("\n").length);
        assertTrue(sources.startsWith("The USA NOAA’s LAMP system"));
    }
}
