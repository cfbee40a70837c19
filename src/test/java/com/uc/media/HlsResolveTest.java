/*
 * Runs MediaView, HlsPlaybackPolicy and HttpResolveTask against a local BackendServer that is
 * started before each test and stopped after it. Resolution results are posted to the main looper,
 * which Robolectric leaves paused. Each wait loop therefore sleeps 50 ms and then drains the
 * looper, up to 400 rounds (about 20 s). GlobalSettings is a shared singleton, so "uc_cookie_type"
 * is read when the test object is built and written back in tearDown, because one test changes it.
 */
package com.uc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.uc.webkit.GlobalSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * The HLS parse and the URL resolve, against the backend replacement's video host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HlsResolveTest {
    private BackendServer server;
    private PlaybackListener resolveListener;
    /**
     * Read at construction, before any test has changed it, so tearDown can restore the global
     * value.
     */
    private final int cookieType = GlobalSettings.getInstance().getIntValue("uc_cookie_type");

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        GlobalSettings.getInstance().setIntValue("uc_cookie_type", cookieType);
    }

    /** Runs what the resolve pool posted to the main looper until the duration is known. */
    private static int awaitDuration(MediaView video) throws InterruptedException {
        // Returns as soon as the duration is non-zero. After 400 rounds it returns 0, and the
        // caller's assertion then fails showing that value.
        for (int i = 0; i < 400 && video.getDuration() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return video.getDuration();
    }

    /** The player's m3u8 is parsed first: master list, then its first variant's media list. */
    @Test
    public void playerParsesTheVariantPlaylistBeforePlaying() throws Exception {
        MediaView video = new MediaView(RuntimeEnvironment.getApplication());
        video.setVideoPath(server.baseUrl() + "/media/hls/master.m3u8", server.baseUrl() + "/page.html");
        video.start();

        // 10 + 10 + 4.5 s of segments in low/index.m3u8.
        assertEquals(24500, awaitDuration(video));
    }

    @Test
    public void seeksInAFinishedPlaylistLandOnSegmentStartsAndLiveListsPassThrough() throws Exception {
        HlsPlaybackPolicy vod = resolved(server.baseUrl() + "/media/hls/low/index.m3u8", true);
        assertEquals(false, vod.isLive());
        // Segments start at 0, 10000 and 20000 ms. A seek to 23000 falls inside the third segment,
        // so it moves back to 20000.
        assertEquals(20000, vod.onSeek(23000));
        // A position of 30000 is past the end, so it is clamped to the playlist total of 24500 ms.
        assertEquals(24500, vod.regulateCurPosition(30000));

        HlsPlaybackPolicy live = resolved(server.baseUrl() + "/media/live/index.m3u8", true);
        assertTrue(live.isLive());
        // A live list has no fixed length. A duration of -1 passes through unchanged, and a seek
        // to 7000 is not moved to a segment start.
        assertEquals(-1, live.regulateDuration(-1));
        assertEquals(7000, live.onSeek(7000));
    }

    @Test
    public void emptyOrMissingPlaylistsFail() throws Exception {
        // Both the empty list and the missing one must report onResolveError and never onResolved.
        resolved(server.baseUrl() + "/media/empty.m3u8", false);
        resolved(server.baseUrl() + "/media/none.m3u8", false);
    }

    /**
     * onSourceChanged starts the resolve, and the loop waits for either callback to count the
     * latch down. The two assertions require that exactly the expected one of result and error is
     * set. The policy is returned even on failure, so callers can query its state.
     */
    private HlsPlaybackPolicy resolved(String url, boolean ok) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<MediaRequest> result = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        PlaybackSource player = new PlaybackSource() {
            @Override
            public void onResolved(MediaRequest request) {
                result.set(request);
                done.countDown();
            }

            @Override
            public void onResolveError(MediaRequest request, String reason) {
                error.set(reason);
                done.countDown();
            }
        };
        HlsPlaybackPolicy policy = new HlsPlaybackPolicy(player, request(url));
        policy.onSourceChanged();
        for (int i = 0; i < 400 && done.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ok, result.get() != null);
        assertEquals(!ok, error.get() != null);
        return policy;
    }

    private static MediaRequest request(String url) {
        // Only the URI and the "test-agent" user agent are set; the other three arguments are
        // null.
        return new MediaRequest(Uri.parse(url), null, null, "test-agent", null);
    }

    /** A redirect is followed; the resolved URI, status, type and cookie are the final answer's. */
    @Test
    public void urlResolveFollowsTheRedirect() throws Exception {
        // With cookie type 1, the cookie from the final answer is read from the platform
        // CookieManager at the end of the test.
        GlobalSettings.getInstance().setIntValue("uc_cookie_type", 1);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> failure = new AtomicReference<>();
        // The task holds its listener weakly, as the player holds it in the app: keep it here.
        resolveListener = new PlaybackListener() {
            @Override
            public void onResolveDone() {
                done.countDown();
            }

            @Override
            public void onResolveFailed(String reason) {
                failure.set(reason);
                done.countDown();
            }
        };
        HttpResolveTask task = HttpResolveTask.create(resolveListener, request(server.baseUrl() + "/media/watch"));
        task.start();
        // Waits up to 30 seconds on the latch; a false result means neither callback came.
        assertTrue(done.await(30, TimeUnit.SECONDS));

        MediaRequest source = task.getSource();
        assertEquals(null, failure.get());
        // "/media/watch" redirects to "/media/clip.mp4", and the source keeps the final URI, its
        // "200" status and the type "mp4".
        assertEquals(server.baseUrl() + "/media/clip.mp4", source.getResolvedUri().toString());
        assertEquals("200", source.getHttpStatus());
        assertEquals("mp4", source.getVideoType());
        assertEquals("vid=clip42",
                android.webkit.CookieManager.getInstance().getCookie(server.baseUrl() + "/media/clip.mp4"));
    }
}
