package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.export.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A page's video view switching to the activity's full screen and back, as the SDK's chrome client asks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFullscreenControllerTest {
    private Activity activity;
    private FrameLayout page;
    private View video;
    private WebView webView;
    private int hidden;
    private final CustomViewCallbackEx callback = new CustomViewCallbackEx() {
        @Override
        public void onCustomViewHidden() {
            hidden++;
        }

        @Override
        public void doHideCustomView() {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        page = new FrameLayout(activity);
        activity.setContentView(page);
        video = new View(activity);
        page.addView(video, new FrameLayout.LayoutParams(160, 90));
        webView = new WebView(activity);
        page.addView(webView, new FrameLayout.LayoutParams(320, 200));
        GlobalSettings.getInstance().setBoolValue("enable_uc_videoview_fullscreen", true);
    }

    @After
    public void tearDown() {
        GlobalSettings.getInstance().setBoolValue("video_hardward_accelerate", false);
        GlobalSettings.getInstance().setBoolValue("enable_uc_videoview_fullscreen", false);
    }

    private FrameLayout decor() {
        return (FrameLayout) activity.getWindow().getDecorView();
    }

    private boolean decorHoldsContainer() {
        for (int i = 0; i < decor().getChildCount(); i++) {
            if (decor().getChildAt(i) instanceof FullscreenContainer) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void videoGoesFullScreenAndComesBack() {
        VideoFullscreenController.enterFullscreen(webView, video, callback);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = VideoFullscreenController.container;
        assertSame(container, video.getParent());
        assertSame(decor(), container.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // A second video may not go full screen meanwhile: its view is hidden again at once.
        VideoFullscreenController.enterFullscreen(webView, new View(activity), callback);
        assertEquals(1, hidden);
        // The switch ends when the video has updated on its new surface.
        VideoFullscreenController.scheduleVideoUpdate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VideoFullscreenController.isFullscreenActive());

        VideoFullscreenController.exitFullscreenForWebView(webView);
        assertSame(page, video.getParent());
        assertEquals(2, hidden);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Without a new frame the container goes after the 5 s fallback and the polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(VideoFullscreenController.container);
        assertFalse(decorHoldsContainer());
        assertFalse(VideoFullscreenController.isFullscreenReady());
    }

    @Test
    public void withHardwareAccelerationTheSwitchIsImmediate() {
        GlobalSettings.getInstance().setBoolValue("video_hardward_accelerate", true);
        VideoFullscreenController.enterFullscreen(webView, video, callback);
        assertSame(VideoFullscreenController.container, video.getParent());
        assertFalse(VideoFullscreenController.isFullscreenActive());

        VideoFullscreenController.exitFullscreenForWebView(webView);
        assertSame(page, video.getParent());
        assertNull(VideoFullscreenController.container);
        assertFalse(decorHoldsContainer());
        assertFalse(VideoFullscreenController.isFullscreenReady());
    }
}
