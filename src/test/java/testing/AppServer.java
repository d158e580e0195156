/*
 * Starts a StandInServer over a fresh temporary folder before each test and writes its port into
 * the app's shared preferences under "server", so the app's requests reach it. After each test it
 * stops the server, waits for the AsyncTask pool to drain, consumes every item the test marked
 * owned in the billing helper, and deletes the folder. Tests fill the folder through write or
 * copySample and read what the server got through received. The public server field is null until
 * before has run. loaded and awaitTasks are static and need no rule instance.
 */
package testing;

import android.content.Context;
import android.os.AsyncTask;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.weather.ui.AppSettings;
import app.weather.ui.billing.BillingHelper;
import server.StandInServer;

/**
 * The stand-in server on 127.0.0.1 for a test, serving a data folder that the test writes, with the
 * app's "server" setting pointed at it. Use as a JUnit @Rule inside a Robolectric test.
 */
public class AppServer extends ExternalResource {
    /**
     * Deleted last in after, only once the server is stopped and the app's tasks have ended, so no
     * request is served from a folder being deleted.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        server = new StandInServer(folder.getRoot(), 0);
        server.start();
        // commit writes synchronously, so the URL is already stored when the test opens its first
        // screen; it has to come after start, because it uses the port the server reports.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("server", "http://127.0.0.1:" + server.port()).commit();
    }

    /**
     * Ends the test's requests: the server stops, then the app's background tasks are let end, so that
     * none reaches the next test's server or screens; what the test marked owned leaves the store again.
     */
    @Override
    protected void after() {
        // Stopping before awaitTasks means no task that finishes during the wait can still be
        // answered from this test's data.
        server.stop();
        awaitTasks();
        // A fresh helper is enough, because owned items live in a static map that all instances
        // share; the constructor ignores both arguments.
        BillingHelper store = new BillingHelper(RuntimeEnvironment.getApplication(), "");
        // queryInventory copies the owned map at call time and posts its answer. The answer then
        // calls launchFlow for each SKU, which removes that SKU from the owned map at once. When
        // nothing is owned, the list is empty and nothing happens.
        store.queryInventory((result, data) -> data.getItems().forEach(sku -> store.launchFlow(data.getDetails(sku), (p, r) -> { })));
        // The inventory answer is only posted to the main looper, so without this idle it never
        // runs and the marked items stay owned into the next test.
        ShadowLooper.idleMainLooper();
        folder.delete();
    }

    /** Waits (30 s at most) until no background task of the app runs or waits to run. */
    public static void awaitTasks() {
        // Only tasks run through this shared executor are counted; work on other threads or
        // executors is not waited for.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            // 3000 rounds of 10 ms make the 30 s bound, and queued tasks count as well as running
            // ones. When the bound runs out, the method returns silently with tasks still pending.
            for (int i = 0; i < 3000 && pool.getActiveCount() + pool.getQueue().size() > 0; i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns early, so the caller can still see the
            // interruption; tasks may still be running then.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Opens a screen and lets the app work until done holds (24 s of looper time at most), with its frames held.
     * Left running, the choreographer moves the looper clock with every frame it draws, so an idle of the main
     * looper runs a loading spinner's minutes at once and the app's own time limits (10-60 s) run out before the
     * answer of its background work is read. Held, time passes a frame (16 ms) a step, as on a device.
     */
    public static <T> T loaded(Supplier<T> open, Predicate<T> done) throws InterruptedException {
        // The earlier paused state is kept, so a caller that had already paused the choreographer
        // gets it back unchanged.
        boolean held = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        try {
            T screen = open.get();
            // 1500 steps of 16 ms make the 24 s. done is tested before the first step, so a screen
            // that is ready at once returns without any idling. At the limit the screen is
            // returned anyway, with done still false, so callers must check done again themselves.
            for (int i = 0; i < 1500 && !done.test(screen); i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                // Idling moves only the main looper's clock, so this real sleep gives the
                // background threads wall-clock time to answer.
                Thread.sleep(10);
            }
            return screen;
        } finally {
            ShadowChoreographer.setPaused(held);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // draws the frame asked for while held
        }
    }

    /** Writes a data file of the server, e.g. write("weather/101.json", json). */
    public void write(String path, String content) throws IOException {
        // The path is relative to the data folder and may include subfolders, which mkdirs
        // creates; an existing file is overwritten.
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Copies a file of the sample data folder stubs/data into the server's data folder. */
    public void copySample(String path) throws IOException {
        // The sample path is resolved against the working directory, so the test must run from the
        // project folder. The bytes pass through a UTF-8 string, so only text samples copy
        // unchanged.
        write(path, new String(Files.readAllBytes(new File("stubs/data", path).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Valid only after before has run, since server is null until then.
     */
    public List<StandInServer.Received> received(String pathPrefix) {
        return server.received(pathPrefix);
    }
}
