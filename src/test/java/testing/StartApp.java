/*
 * Drives the app through three starts against a StandInServer that reads stubs/data in place, with
 * no temporary copy. follow builds each requested activity, and await idles the main looper in 100
 * ms steps until the app asks for another activity, saving the shown screen as a PNG. The screens
 * counter numbers the files across all three starts. Nothing is asserted: the run fails only if a
 * step throws, and its results are the printed names and the pictures.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.app.weatherclock.HelloActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.weather.ui.AppSettings;
import app.weather.ui.WeatherFetcher;
import server.StandInServer;

/**
 * The app's start under Robolectric (README, "Start"), not a test of the normal run (its name
 * matches no test pattern): mvn -B -o test -Dtest=StartApp
 * <p>
 * The stand-in server serves the sample data stubs/data. The launcher intent opens HelloActivity
 * (a first run: the help pages); then city 101 is added as the city search adds a picked city,
 * which opens the main screen; then the launcher intent again (a later start: the main screen).
 * Each activity that the app starts is created in turn and left to run its own timers and tasks for
 * up to 10 s of looper time; its screen, as last drawn, goes to target/start/N-Name.png, and the
 * activity names are printed in order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Relative to the working directory, so the run expects to start from the project folder, as
     * the mvn command does.
     */
    private final File out = new File("target/start");
    /**
     * Counts saved PNGs only. await(null) saves none, so the numbers follow the activities that
     * were shown.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(new File("stubs/data"), 0);
        server.start();
        // Written before any activity is built, so the first screen already asks this server;
        // commit stores it synchronously.
        app.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("server", "http://127.0.0.1:" + server.port()).commit();
        out.mkdirs();
        // setClass fills the component, which follow reads to find the class; an intent without a
        // component would throw there on getComponent().
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, HelloActivity.class);
        follow(launcher);
        // Called without an activity, so await(null) below only idles, waiting for the activity
        // that addCity starts, and takes no picture.
        new WeatherFetcher().addCity(app, "101", 1);
        // If no activity is started within 10 s, await returns null and this follow does nothing.
        follow(await(null));
        follow(launcher);
        server.stop();
    }

    /** Runs the activity of the intent, then each one that it starts. */
    private void follow(Intent intent) throws Exception {
        while (intent != null) {
            // asSubclass throws if the named class is no Activity. setup() takes the activity
            // through create, start, resume and visible, as for a launch. Earlier activities are
            // never destroyed and stay alive while the next one runs.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println(activity.getClass().getSimpleName());
            intent = await(activity);
        }
    }

    /**
     * Lets the app run until it starts an activity, for up to 10 s of looper time; the screen of the
     * activity shown, if any, as last drawn goes to a PNG.
     */
    private Intent await(Activity shown) throws Exception {
        Bitmap screen = null;
        Intent started = null;
        // 100 rounds of 100 ms give the 10 s limit. The loop ends in the first round whose step
        // started an activity. The picture kept is drawn before that last step, so what that step
        // changed is not in it.
        for (int i = 0; i < 100 && started == null; i++) {
            if (shown != null) {
                // A picture is drawn every round, and each one replaces the last, so only the
                // final round's drawing is saved.
                screen = draw(shown.getWindow().getDecorView());
            }
            started = nextStarted();
        }
        if (screen != null) {
            // ++screens comes first, so numbering starts at 1: the first file saved is
            // 1-HelloActivity.png.
            try (FileOutputStream png = new FileOutputStream(new File(out, ++screens + "-" + shown.getClass().getSimpleName() + ".png"))) {
                // PNG is lossless, so Android ignores the quality of 100.
                screen.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        return started;
    }

    /** The next activity started, after 100 ms of looper time and 20 ms for the background threads. */
    private Intent nextStarted() throws InterruptedException {
        // Runs every message that falls due in the next 100 ms of looper time. The real sleep then
        // lets background threads progress, since they run on wall-clock time, not looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
        // Pops the oldest recorded start. If a step starts two activities, the second comes back
        // on the next call.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Draws the screen at the looper's time, so that its animations move on as on a device. */
    private static Bitmap draw(View root) {
        // Sets the drawing time on the view tree's attach info to the looper's clock, which is the
        // time animations read when drawn. It needs the decor view attached, because mAttachInfo
        // is null otherwise.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // createBitmap throws on a zero width or height, so the view must already be laid out;
        // setup() makes it visible first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
