/*
 * Checks two things. Tapping either sample text on the reshape screen stores a number under
 * reshape_option and opens the help screen. TextReshaper picks each letter's presentation form
 * from its neighbours.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.weather.ui.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ReshapeActivityTest {
    /**
     * Reads the same preferences file the app writes through AppSettings.PREFS_NAME, so the stored
     * option can be checked directly.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);

    @Test
    public void eachChoiceStoresItsOptionAndOpensHelp() {
        ReshapeActivity activity = Robolectric.buildActivity(ReshapeActivity.class).setup().get();
        assertNotEquals(activity.messageView.getText().toString(), activity.resultView.getText().toString());

        // resultView stores 1 and messageView stores 0. The default of -1 in getInt below tells a
        // missing key apart from option 0.
        activity.resultView.performClick();
        assertEquals(1, prefs.getInt("reshape_option", -1));
        // Each click queues one started activity, and getNextStartedActivity takes them off in
        // order, so the second check sees only the second click's intent.
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.messageView.performClick();
        assertEquals(0, prefs.getInt("reshape_option", -1));
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLetterTakesItsFormByTheLettersItJoins() {
        // sin initial, lam medial, alef final; alef joins no letter after it, so mim stands alone
        assertEquals("\uFEB3\uFEE0\uFE8E\uFEE1", app.weather.ui.TextReshaper.reshape("سلام"));
    }
}
