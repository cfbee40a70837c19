/*
 * Runs the update check against the server's appUpdates table and follows its outcome. The
 * callback records whether a newer version exists. When one does, the confirm dialog tagged
 * "upload_dialog" leads to a download into the external cache directory and then an install
 * intent. The installed version is set through AliworkConfig before each check, and it decides
 * which path is taken. A forced update hides the dialog's cancel button and goes to home when
 * cancelled, and a download that cannot be written is reported by a toast.
 */
package com.alibaba.aliwork.bundle.update;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.ui.widget.ConfirmDialogFragment;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check: mtop gateway of the replacement, confirm dialog, download, install intent. */
public class CheckUpdateServiceTest extends BackendTestBase {

    private CheckUpdateService service;
    private FragmentActivity activity;
    /**
     * Stays null until the callback runs, which is what check waits on. JUnit makes a fresh test
     * instance for every test, so an earlier answer never carries over.
     */
    private Boolean hasNew;
    private String tips;

    @Before
    public void setUpUpdate() {
        // The package is saved under the external cache directory, so external storage must read
        // as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service = BundleLoader.getBundleContext().getService(CheckUpdateService.class);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Sets an AppCompat theme on the host activity that shows the dialog.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
    }

    private void check() throws Exception {
        service.checkUpdate(activity, new CheckUpdateService.Callback() {
            @Override
            public void onResult(boolean hasNewVersion, String message) {
                hasNew = hasNewVersion;
                tips = message;
            }
        });
        // The check answers asynchronously, so the result is polled.
        await(() -> hasNew != null);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // 1.0.0 is older than the version the server offers, so an update is found.
        AliworkConfig.getInstance().version = "1.0.0";
        check();
        assertTrue(hasNew);
        assertTrue(service.hasNewVersion());
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("upload_dialog");
        assertNotNull(dialog);
        // bt_right confirms the dialog and starts the download.
        dialog.getView().findViewById(com.alibaba.aliwork.R.id.bt_right).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent opens the downloaded file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.getExternalCacheDir(), "EXAMPLEAPP.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        // The saved file must hold the full 4096 bytes, so a partial download fails here.
        assertEquals(4096, apk.length());
    }

    @Test
    public void cancellingAForcedUpdateExitsTheApp() throws Exception {
        // Setting pri to 1 on the first offered update makes it a forced update.
        server.store.table("appUpdates").getJSONObject(0).put("pri", 1);
        AliworkConfig.getInstance().version = "1.0.0";
        check();
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("upload_dialog");
        assertEquals(android.view.View.GONE,
                dialog.getView().findViewById(com.alibaba.aliwork.R.id.bt_left).getVisibility());
        // Cancelling anyway, as the back key would, starts HomeActivity.
        dialog.onCancel(dialog.getDialog());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.alibaba.aliwork.bundle.home.HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void latestVersionGetsTheNoUpdateTip() throws Exception {
        // 99.0.0 is newer than anything offered, so no update is found.
        AliworkConfig.getInstance().version = "99.0.0";
        check();
        assertFalse(hasNew);
        assertEquals(app.getString(UpdateResourceIds.update_latest_version), tips);
        // No dialog is shown when there is no update.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("upload_dialog"));
    }

    @Test
    public void aDownloadThatCannotBeSavedIsReported() throws Exception {
        AliworkConfig.getInstance().version = "1.0.0";
        // A directory at the package's path makes the file impossible to write.
        assertTrue(new File(activity.getExternalCacheDir(), "EXAMPLEAPP.apk").mkdirs());
        check();
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("upload_dialog");
        dialog.getView().findViewById(com.alibaba.aliwork.R.id.bt_right).performClick();
        // The write failure is reported with the update_network_error text.
        await(() -> app.getString(UpdateResourceIds.update_network_error).equals(latestToast()));
        // No install intent follows a failed download.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
