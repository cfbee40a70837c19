/*
 * Builds each activity and reads getSupportActionBar, which returns null when the activity's theme
 * has no action bar. The guide and the about screen must therefore get null. The recorder's bar
 * must exist, be showing, and carry the title from ResourceIds.recorder_activity_title.
 */
package com.alibaba.smartoa;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.tools.recorder.RecorderActivity;
import com.alibaba.alwork.bundle.userconfig.ui.AboutApkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The manifest's themes: screens that draw their own title bar get no action bar; the recorder keeps its own. */
public class ThemeTitleBarTest extends BackendTestBase {

    private static ActionBar barOf(Class<? extends AppCompatActivity> type) {
        // setup runs create through resume, so the manifest theme has been applied before the
        // action bar is read.
        AppCompatActivity activity = Robolectric.buildActivity(type).setup().get();
        return activity.getSupportActionBar();
    }

    @Test
    public void onlyTheRecorderShowsAnActionBar() {
        assertNull(barOf(GuideActivity.class));
        assertNull(barOf(AboutApkActivity.class));
        ActionBar recorder = barOf(RecorderActivity.class);
        assertTrue(recorder.isShowing());
        assertEquals(app.getString(ResourceIds.recorder_activity_title), recorder.getTitle().toString());
    }
}
