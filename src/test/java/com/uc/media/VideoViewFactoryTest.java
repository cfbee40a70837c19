package com.uc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.uc.media.interfaces.IVideoViewUC;
import com.uc.media.interfaces.PlayerType;
import com.uc.webkit.GlobalSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The choice of player the web core makes for a video, and the emulated players it can choose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoViewFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GlobalSettings settings = GlobalSettings.getInstance();
        settings.setEnableEmbeddedSdk(false);
        settings.setStringValue("sdk_apollo_forbid", "0");
        settings.setStringValue("v_so_up_rule", "");
    }

    @Test
    public void apolloWhenReadyAndTheSystemPlayerWhenTheSdkForbidsIt() {
        IVideoViewUC chosen = VideoViewFactory.createVideoView(context);
        assertTrue(chosen instanceof ApolloVideoPlayer);

        GlobalSettings.getInstance().setEnableEmbeddedSdk(true);
        GlobalSettings.getInstance().setStringValue("sdk_apollo_forbid", "1");
        chosen = VideoViewFactory.createVideoView(context);
        assertTrue(chosen instanceof SystemVideoPlayer);
        assertEquals(PlayerType.SYSTEM, chosen.getType());
    }

    /** The rules from the settings: a Vitamio-first order or too little memory keep the system player. */
    @Test
    public void selectorRulesFallBackToTheSystemPlayer() {
        PlayerSelector selector = new PlayerSelector();
        selector.loadRules();
        assertEquals(PlayerType.APOLLO, selector.selectPlayerType(context, Build.MODEL, 1024L << 20, "", 35));
        // The default rule's floor is 512 MB.
        assertEquals(PlayerType.SYSTEM, selector.selectPlayerType(context, Build.MODEL, 511L << 20, "", 35));

        GlobalSettings.getInstance().setStringValue("v_so_up_rule", "rule<body>soType:v||mem:512||</body>");
        selector = new PlayerSelector();
        selector.loadRules();
        assertEquals(PlayerType.SYSTEM, selector.selectPlayerType(context, Build.MODEL, 1024L << 20, "", 35));

        // A setting that starts with the body tag.
        GlobalSettings.getInstance().setStringValue("v_so_up_rule", "<body>soType:v||mem:512||</body>");
        selector = new PlayerSelector();
        selector.loadRules();
        assertEquals(PlayerType.SYSTEM, selector.selectPlayerType(context, Build.MODEL, 1024L << 20, "", 35));
    }

    /** The surface player places its own surface, on the media-overlay layer when asked. */
    @Test
    public void surfacePlayerHasItsSurface() {
        SurfaceVideoPlayer player = new SurfaceVideoPlayer(context);
        player.setZOrderOnTop(true);
        assertTrue(player.getView() instanceof SurfaceView);
        assertSame(context, player.getContext());
    }

    /** The text player shows the source it is given on its own text view. */
    @Test
    public void textPlayerShowsItsSource() {
        TextVideoPlayer player = new TextVideoPlayer(context);
        player.setVideoPath("/sdcard/clip.mp4");
        assertEquals("/sdcard/clip.mp4", ((TextView) player.getView()).getText().toString());
    }

    /** Starting an emulated player reports it prepared, from the main thread. */
    @Test
    public void emulatedPlayerStartReportsPrepared() {
        TextVideoPlayer player = new TextVideoPlayer(context);
        final int[] prepared = {0};
        player.setOnPreparedListener(mp -> prepared[0]++);
        player.setVideoPath("/sdcard/clip.mp4");
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prepared[0]);
        assertTrue(player.isPlaying());
    }
}
