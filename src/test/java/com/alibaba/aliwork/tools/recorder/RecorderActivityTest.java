/*
 * Takes RecorderActivity through one full record, stop and confirm cycle by tapping its views,
 * then reads the result Robolectric captured for the caller. The duration extra of 60 is passed at
 * launch, and the recording is written to the external cache directory as recordvoice.amr.
 */
package com.alibaba.aliwork.tools.recorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.obravex.tools.IdResources;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorder: record (Robolectric's media recorder), stop, save; the caller gets the file. */
public class RecorderActivityTest extends BackendTestBase {

    @Test
    public void recordingIsReturnedToTheCaller() throws Exception {
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class,
                new Intent().putExtra("duration", 60)).setup().get();
        TextView tips = (TextView) activity.findViewById(IdResources.tips_tv);
        // The first tap starts recording: the tip changes to the stop text and the output file
        // already exists.
        activity.findViewById(IdResources.record_iv).performClick();
        assertEquals(activity.getString(ResourceIds.recorder_stop_record_tips), tips.getText().toString());
        assertTrue(new File(activity.getExternalCacheDir(), "recordvoice.amr").exists());

        Thread.sleep(1600); // the button ignores taps closer than 1.5 s
        // The second tap stops recording and shows the bottom bar that holds the confirm action.
        activity.findViewById(IdResources.record_iv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(IdResources.bottom_rl).getVisibility());

        // Confirming finishes the activity with RESULT_OK, an errorCode of 0, the samr format and
        // the file's absolute path.
        activity.findViewById(IdResources.confirm_ll).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("errorCode", -1));
        assertEquals("samr", result.getStringExtra("format"));
        assertTrue(result.getStringExtra("fileName").endsWith("/recordvoice.amr"));
    }
}
