/*
 * Plays a page video through MediaView against a local BackendServer with "VideoSwitch" set to 1.
 * It waits for the player to leave IDLE, destroys the view twice, and checks that the statistics
 * channel got exactly one upload. The anonymous CustomStat is never stored, so creating it is what
 * connects it; it records each upload's category and data into the two lists.
 */
package com.uc.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.browser.interfaces.ICoreStat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;

/**
 * The statistics of a played video, handed to the host's statistics channel when it is torn down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoStatsTest {
    private final List<String> categories = new ArrayList<>();
    private final List<HashMap<String, String>> uploads = new ArrayList<>();

    /**
     * Started when the test object is built, so each test gets its own server; tearDown stops it.
     */
    private final BackendServer server = BackendServer.start();

    @After
    public void tearDown() {
        server.stop();
        // Put back to 0 so later tests in the same process see the switch off.
        GlobalSettings.getInstance().setIntValue("VideoSwitch", 0);
    }

    @Test
    public void aTornDownVideoIsReportedOnceWithItsType() throws Exception {
        GlobalSettings.getInstance().setIntValue("VideoSwitch", 1);
        // The browser host's statistics channel.
        new ICoreStat.CustomStat() {
            @Override
            public void stat(String data) {
            }

            @Override
            public void uploadCoreVideoStatByWA(WALogType type, String category, HashMap<String, String> data) {
                categories.add(category);
                uploads.add(data);
            }
        };

        // The host's video view (made by reflection), playing a page's video.
        MediaView video = new MediaView(RuntimeEnvironment.getApplication());
        // (Whether the page's address goes as the page or as a Referer depends on the host's
        // u3_video_blockvideorefer list, so the page host is not checked here.)
        video.setVideoPath(server.baseUrl() + "/media/watch", server.baseUrl() + "/watch/page.html");
        video.start();
        // The source is resolved on the resolve pool before the player takes it.
        for (int i = 0; i < 400 && video.videoView.player.getState() == PlaybackController.PlayerState.IDLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        video.destroy();
        // Destroying a second time must not report again, so exactly one upload is expected.
        video.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, uploads.size());
        assertEquals("ct_video_core", categories.get(0));
        // "tp" carries the video type, which is "mp4" for the clip that "/media/watch" resolves
        // to.
        assertEquals("mp4", uploads.get(0).get("tp"));
    }
}
