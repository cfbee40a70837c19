/*
 * Checks the offline-package update that the workspace bundle's lazy start runs against the app
 * centre of the test backend. The nested App deletes the folder of unzipped packages before the
 * normal onCreate, so each start begins with nothing installed and holds only what that start
 * installs. The first test waits for the auto-install app to appear, then checks that a second app
 * stays absent and that the storage file exists. The second test signs in, opens home, waits for
 * the installed app's tile and checks that tapping it loads the package's own page into the
 * container.
 */
package com.alibaba.aliwork.h5container;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.aliwork.bundle.home.HomeActivity;
import com.alibaba.aliwork.bundle.workspace.R;
import com.alipay.mobile.h5container.api.H5Global;
import com.alipay.mobile.nebula.appcenter.api.NBAppCenterUtil;
import com.alipay.mobile.nebulacore.ui.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Stream;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline-package update that the workspace bundle starts lazily, against the app centre. */
@Config(application = AppUpdateRunnableTest.App.class)
public class AppUpdateRunnableTest extends H5TestBase {

    /**
     * The packages' folder is fixed at the sandbox's first start, so earlier tests' starts have
     * installed there: this start begins with none installed.
     */
    public static class App extends BackendTestBase.App {
        @Override
        public void onCreate() {
            // A non-null context means the sandbox has started before; on the first start there is
            // nothing to remove.
            if (H5Global.getContext() != null) {
                try (Stream<Path> files = Files.walk(new File(NBAppCenterUtil.NBAM_APP_CENTER_UNZIP).toPath())) {
                    // Reverse order puts each folder's children ahead of the folder, so files go
                    // first and every folder is empty when it is deleted.
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                } catch (IOException gone) {
                    // nothing installed yet
                }
            }
            // The cleanup must come before super.onCreate, because the lazy start that it triggers
            // installs into this folder.
            super.onCreate();
        }
    }

    @Test
    public void installsTheAppsMarkedAutoInstall() throws Exception {
        // MyApplication runs the bundles' lazy start after onCreate: the workspace's checks the app centre
        await(() -> NBAppCenterUtil.isInstalled("20000001"));
        // Only the app marked auto-install is installed, so this one stays absent.
        assertFalse(NBAppCenterUtil.isInstalled("20000002"));
        assertTrue(new File(NBAppCenterUtil.NB_APP_STORGE_PATH).isFile());
    }

    @Test
    public void theTileOfAnInstalledAppOpensItsPackage() throws Exception {
        signIn("13800000001", "password01");
        bundle.router(app, "home");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_applist);
        ArrayList<View> tile = new ArrayList<View>();
        await(() -> {
            grid.findViewsWithText(tile, "Visitors", View.FIND_VIEWS_WITH_TEXT);
            // Both conditions are needed: the package installed and the tile bound into the grid.
            // findViewsWithText appends, so matches from earlier polls stay in tile.
            return NBAppCenterUtil.isInstalled("20000001") && !tile.isEmpty();
        });
        grid.findContainingItemView(tile.get(0)).performClick();
        H5Activity page = Robolectric.buildActivity(H5Activity.class, started(H5Activity.class.getName())).setup().get();
        // The page content comes through loadDataWithBaseURL from the installed package, not from
        // loading a URL.
        assertEquals("<html><body>Visitors</body></html>", web(page).getLastLoadDataWithBaseURL().data);
    }
}
