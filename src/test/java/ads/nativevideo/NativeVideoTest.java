/*
 * Tests the native video ad pieces against a local HTTP server that records the path of every
 * request, so tracking and click URLs are checked by what actually arrived. setUp rewrites the B/
 * prefix in the suggestion JSON to the server's base URL, so every tracking URL lands on that
 * server. sentHits uses TrackingUrlSender itself as a barrier: it sends an end marker and waits
 * for it, relying on the sender keeping order. The tests cover VideoDialog's play, sound and close
 * behaviour, NativeVideoAdPlayer's tracking while a shadow MediaPlayer plays, and
 * AdClickListener's click handling.
 */
package ads.nativevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.core.internal.model.Ad;
import ads.core.internal.ui.Icons;
import ads.model.NativeVideoAdModel;
import ads.network.tracking.TrackingUrlSender;
import ir.tapsell.sdk.models.responseModels.NativeVideoSuggestion;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class NativeVideoTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds while the test thread reads; it is
     * never cleared, so each sentHits result also holds earlier hits.
     */
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private String base;
    private Activity activity;
    private NativeVideoSuggestion suggestion;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash, so base + q1 is recorded as q1.
            hits.add(exchange.getRequestURI().getPath().substring(1));
            // Status 204 with length -1 sends no body, so each request ends at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Progress events at 1 s, at 60 percent and at an offset written soon; the last never
        // appears in any expected list.
        suggestion = new Gson().fromJson(("{suggestionId:'6f1c2f52-8a4f-4d3a-9d55-5c7a1d1e0b11',creative:{clickUrl:'B/landing',"
                + "clickTrackingUrls:['B/c1'],tracking:{preparedUrls:['B/p'],startUrls:['B/s'],firstQuartileUrls:['B/q1'],"
                + "midpointUrls:['B/m'],thirdQuartileUrls:['B/q3'],progressEvents:[{first:'00:00:01',second:'B/t1'},"
                + "{first:'60%',second:'B/p60'},{first:'soon',second:'B/never'}]}}}").replace("B/", base), NativeVideoSuggestion.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The hits once every earlier tracking send is done (the sender keeps their order). */
    private List<String> sentHits() throws InterruptedException {
        // Sent through the same sender so that, with its order kept, the marker arrives after
        // every URL queued before it.
        TrackingUrlSender.send(base + "end");
        // Waits at most 500 passes of 10 ms.
        for (int i = 0; i < 500 && !hits.contains("end"); i++) {
            Thread.sleep(10);
        }
        hits.remove("end");
        // Sorting makes the comparison independent of arrival order; the list itself is returned,
        // so later hits join it.
        Collections.sort(hits);
        return hits;
    }

    @Test
    public void dialogPlaysTogglesSoundAndClosesOnCompletionOrError() {
        Ad ad = new Gson().fromJson("{video:{url:'" + base + "v.mp4'}}", Ad.class);
        VideoDialog dialog = new VideoDialog(activity, ad);
        dialog.show();
        VideoView video = VideoDialog.getVideoView(dialog);
        // Controls stay hidden until the video is prepared.
        assertEquals(View.INVISIBLE, dialog.controlsLayout.getVisibility());
        // Calls the prepared listener the dialog registered; afterwards the controls show and
        // playback has started.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.VISIBLE, dialog.controlsLayout.getVisibility());
        assertTrue(video.isPlaying());
        // Each click flips between muted and unmuted, shown by the icon.
        dialog.volumeButton.performClick();
        assertEquals(Icons.muteIcon, dialog.volumeButton.getDrawable());
        dialog.volumeButton.performClick();
        assertEquals(Icons.unmuteIcon, dialog.volumeButton.getDrawable());
        // Completion closes the dialog.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertFalse(dialog.isShowing());

        VideoDialog failing = new VideoDialog(activity, ad);
        failing.show();
        // An error also closes it, and calling startVideo afterwards does not resume playback.
        shadowOf(VideoDialog.getVideoView(failing)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(failing.isShowing());
        failing.startVideo();
        assertFalse(VideoDialog.getVideoView(failing).isPlaying());
    }

    @Test
    public void playingSendsEachTrackingUrlOnce() throws Exception {
        // Registers 4000 ms of media for the ad.mp4 source, so the shadow player reports that
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("ad.mp4"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource("ad.mp4");
        media.prepare();
        TapsellNativeVideoPlayer view = new TapsellNativeVideoPlayer(activity);
        // The view's player field is set directly to the already prepared player.
        view.mPlayer = media;
        List<Integer> percents = new ArrayList<>();
        List<String> finished = new ArrayList<>();
        NativeVideoAdModel model = new NativeVideoAdModel(suggestion);
        // The last two arguments collect the finish callbacks and every reported percent.
        new NativeVideoAdPlayer(activity, view, model, finished::add, (id, percent) -> percents.add(percent));

        // not prepared yet: a click does nothing
        view.performClick();
        assertFalse(media.isPlaying());
        // Marks the view prepared so the next click starts playback.
        view.mIsPrepared = true;
        view.performClick();
        assertTrue(media.isPlaying());
        assertEquals(Integer.valueOf(4000), model.getDuration());
        // 3800 of 4000 ms is 95 percent: start, the three quartiles, the 1 s event, the 60 percent
        // event at 2400 ms and the prepared URL are each sent once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        assertEquals(List.of("m", "p", "p60", "q1", "q3", "s", "t1"), sentHits());
        // The last reported percent is at least 75, past the third quartile.
        assertTrue(percents.get(percents.size() - 1) >= 75);
        // a click pauses, and a second start sends the prepared URLs again but no progress URL
        view.performClick();
        assertFalse(media.isPlaying());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The hits still hold the first round; the only new one is a second p.
        assertEquals(List.of("m", "p", "p", "p60", "q1", "q3", "s", "t1"), sentHits());
    }

    @Test
    public void clickTrackingIsSentOnceAndTheLandingOpensEachClick() throws Exception {
        // Two clicks go to one listener.
        TapsellNativeVideoAd ad = new TapsellNativeVideoAd(activity, suggestion);
        AdClickListener listener = new AdClickListener(ad);
        View view = new View(activity);
        listener.onClick(view);
        listener.onClick(view);
        // Click tracking goes out on the first click only.
        assertEquals(List.of("c1"), sentHits());
        // Each click started an activity for the landing URL, so two are queued.
        assertEquals(base + "landing", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(base + "landing", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
