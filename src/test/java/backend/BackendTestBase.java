/*
 * Runs every test on App, which starts a BackendServer and points the app at it before the app's
 * own onCreate starts its bundles. findServer hands that server to the test, and stopBackend stops
 * it afterwards. Tests act through the app's UI with signIn and started, both built on await,
 * which runs the main looper against a deadline while server threads answer.
 */
package backend;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.affiliation.AffiliationManager;
import com.alibaba.aliwork.bundle.apps.AppListManager;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.ProfileServiceImpl;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.storage.StorageServiceImpl;
import com.alibaba.footstone.framework.BundleManager;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.smartoa.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric base for the app's jobs: Robolectric creates MyApplication (which starts every
 * bundle of assets/bundle_config.json) with its settings pointed at a fresh backend replacement,
 * and each test starts logged out. Tests then drive the app's own screens and read the server's
 * store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestBase.App.class)
public abstract class BackendTestBase {

    /**
     * MyApplication on a fresh backend replacement. The bundles' singletons outlive a test in
     * Robolectric's shared sandbox, where a process would start them anew: they are made again over
     * this application's services.
     */
    public static class App extends MyApplication {
        public BackendServer server;

        @Override
        public void onCreate() {
            // The server is started and pointed at before super.onCreate, so the bundles started
            // there already talk to this test's server.
            server = BackendServer.start().pointApp();
            // the workspace bundle's managers read the storage and login services when made, before its start
            BundleLoader.getInstance().bundleManager = new BundleManager(null);
            BundleLoader.getBundleContext().registerGlobalService(StorageService.class, new StorageServiceImpl(this));
            BundleLoader.getBundleContext().registerGlobalService(LoginService.class, LoginServiceImpl.getInstance());
            // These holders' instances are swapped before super.onCreate, so the bundle start sees
            // managers made over the services registered just above.
            renew(AffiliationManager.class, "com.alibaba.aliwork.bundle.affiliation.AffiliationManagerHolder", "INSTANCE");
            renew(AppListManager.class, "com.alibaba.aliwork.bundle.apps.SingletonHolder", "INSTANCE");
            super.onCreate();
            // the person bundle's service reads the request executor when made, after the start
            renew(ProfileServiceImpl.class, ProfileServiceImpl.class.getName() + "$InstanceHolder", "instance");
            BundleLoader.getBundleContext().registerGlobalService(ProfileService.class, ProfileServiceImpl.getInstance());
            // Clearing the cache keeps profiles answered in an earlier test from being read.
            ProfileServiceImpl.getInstance().clearCache();
        }

        /** Sets the holder's field to a new instance of type. */
        private static void renew(Class<?> type, String holder, String field) {
            try {
                // The no-argument constructor may be private, hence setAccessible; the field is
                // static, so it is set with a null target.
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Field instance = Class.forName(holder).getDeclaredField(field);
                instance.setAccessible(true);
                instance.set(null, constructor.newInstance());
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, such as a renamed holder or field, fails the test at
                // application start instead of leaving an old instance in place.
                throw new AssertionError(e);
            }
        }
    }

    protected BackendServer server;
    protected Application app;

    @Before
    public void findServer() {
        // a fresh application each test: its own secure store and storage, so it starts logged out
        app = RuntimeEnvironment.getApplication();
        server = ((App) app).server;
    }

    @After
    public void stopBackend() {
        // The server is stopped after each test, so the next test's App starts its own.
        server.stop();
    }

    /** Signs in through the app's login screen and waits for the login to open home. */
    protected void signIn(String phone, String password) throws Exception {
        com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity activity = org.robolectric.Robolectric
                .buildActivity(com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_phone)).setText(phone);
        ((android.widget.EditText) activity.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_password)).setText(password);
        activity.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_login).performClick();
        // Waits up to await's 10 seconds for home; a login that never opens it ends in an
        // AssertionError.
        started(HOME);
    }

    protected static final String HOME = "com.alibaba.aliwork.bundle.home.HomeActivity";

    /** Waits until the app starts the activity named (dropping others started before it); its intent. */
    protected Intent started(final String activityClass) throws Exception {
        await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // Launches of other activities are popped off the queue, one per poll, so the one
            // sought can reach the front.
            if (next != null && !activityClass.equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && activityClass.equals(next.getComponent().getClassName());
        });
        // The condition left the match at the front of the queue, so this pops it and returns it.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without running the
        // looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round runs 100 ms of main-looper time, delivering posted and delayed work, then
            // sleeps 10 ms of real time for server threads; the 10-second deadline is measured in
            // wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The text of the latest toast (the app's toasts carry a TextView). */
    protected static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast without a TextView falls back to the text Robolectric recorded for it; when
        // there is no toast at all, the result is null.
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
