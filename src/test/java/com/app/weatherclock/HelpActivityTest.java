/*
 * Robolectric tests drive the help pager by building a fresh activity for each case and reading
 * its exposed views and fields. Taps on the pager advance it one page at a time. Only the last
 * page reveals the action and sign-in rows, and both rows branch on values saved through
 * AppSettings. Those values are written to the application context, the same store the activity
 * reads, so each test changes them before it opens the activity or clicks. Every click is followed
 * by a looper idle so page animations and posted work finish before the assertions.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.weather.ui.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    /**
     * The application context is shared with every activity the test builds, so values written
     * here are seen by activities opened later in the same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppSettings settings = new AppSettings();

    /**
     * setup() runs create, start and resume, so views and listeners exist by the time the caller
     * clicks.
     */
    private HelpActivity open() {
        return Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    private static String shownText(HelpActivity activity) {
        // Reads the field named text from the description view by reflection rather than through a
        // getter.
        return ReflectionHelpers.getField(activity.descriptionText, "text");
    }

    private static void clickAndAnimate(View view) {
        view.performClick();
        // One second of looper time lets the page scroll and any delayed posts finish before the
        // next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void tapsPageThroughTheTenPagesWithTheirTextsAndTheVersionIsStored() {
        HelpActivity activity = open();
        // Opening the help alone stores the version code, 1 here.
        assertEquals(1, settings.getSavedVersionCode(context));
        ViewPager pager = activity.findViewById(R.id.view_pager_help);
        assertEquals(10, pager.getAdapter().getCount());

        // A tap on the pager itself advances one page, so index 1 is current after this tap and
        // nine taps in all reach index 9, the last of ten.
        clickAndAnimate(pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shownText(activity).startsWith("هواشناس همیشه به صورت خودکار"));
        // On middle pages the action area stays hidden while the indicator shows; only the last
        // page makes the action and sign-in rows visible.
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.pageIndicator.getVisibility());
        for (int page = 2; page <= 9; page++) {
            clickAndAnimate(pager);
        }
        assertEquals(9, pager.getCurrentItem());
        assertTrue(shownText(activity).startsWith("جدیدترین تغییرات"));
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.skipLayout.getVisibility());
    }

    @Test
    public void helpModeOffersFinishAndASkipToTheLastPage() {
        // Help state 1 must be stored before opening, because the activity reads it during setup
        // to pick the button label and show the dismiss row.
        settings.setHelpState(context, 1);
        HelpActivity activity = open();
        assertEquals("اتمام", activity.nextButton.getText().toString());
        assertEquals(View.VISIBLE, activity.dismissLayout.getVisibility());

        // The dismiss row jumps straight to index 9 instead of stepping through the pages.
        clickAndAnimate(activity.dismissLayout);
        assertEquals(9, ((ViewPager) activity.findViewById(R.id.view_pager_help)).getCurrentItem());
    }

    @Test
    public void continueOpensTheCityPickerOnlyWhileNoCityIsSaved() {
        HelpActivity first = open();
        // With no city mode stored, the action row starts the city picker and finishes the help.
        clickAndAnimate(first.actionLayout);
        assertEquals(NatCityActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // City mode 1 marks a saved city, so the second instance only finishes and starts nothing.
        settings.setCityMode(context, 1);
        HelpActivity later = open();
        clickAndAnimate(later.actionLayout);
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }

    @Test
    public void loginOpensSignInOrSaysAlreadySignedIn() {
        HelpActivity activity = open();
        clickAndAnimate(activity.skipLayout);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        settings.setEmail(context, "user@example.com");
        // getNextStartedActivity consumed the earlier intent, so null here means no new start;
        // with an email stored, the row only shows a toast and the activity stays open.
        clickAndAnimate(activity.skipLayout);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("شما قبلا وارد شده اید.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
