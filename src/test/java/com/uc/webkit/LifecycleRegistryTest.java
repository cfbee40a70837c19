/*
 * Registers a LifecycleAware part with the static LifecycleRegistry and checks that pauseAll and
 * resumeAll reach it and flip isActive. It also checks that setActiveForView notifies only the
 * part whose view matches. The registry is static, so the teardown unregisters the part and calls
 * resumeAll, leaving no pause behind for later tests.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the core tells page parts (video hosts) when the app pauses and resumes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleRegistryTest {
    private final Part part = new Part(new View(RuntimeEnvironment.getApplication()));

    /**
     * Records the last lifecycle call as a string and the visibility as a Boolean, where null
     * means onVisibilityChanged was never called.
     */
    static final class Part implements LifecycleAware {
        final View view;
        String last = "";
        Boolean visible;

        Part(View view) {
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void onPause() {
            last = "pause";
        }

        @Override
        public void onResume() {
            last = "resume";
        }
    }

    @After
    public void unregister() {
        LifecycleRegistry.unregister(part);
        LifecycleRegistry.resumeAll();
    }

    @Test
    public void pauseReachesPartsAndHoldsPlayersBack() {
        LifecycleRegistry.register(part);
        LifecycleRegistry.pauseAll();
        assertEquals("pause", part.last);
        // isActive reports true after pauseAll and false after resumeAll, as the two assertions
        // pin down.
        assertTrue(LifecycleRegistry.isActive());

        LifecycleRegistry.resumeAll();
        assertEquals("resume", part.last);
        assertFalse(LifecycleRegistry.isActive());

        LifecycleRegistry.setActiveForView(new View(RuntimeEnvironment.getApplication()), false);
        // A view that belongs to no registered part reaches nobody, so visible stays null.
        assertEquals(null, part.visible);
        LifecycleRegistry.setActiveForView(part.view, false);
        assertEquals(Boolean.FALSE, part.visible);
    }
}
