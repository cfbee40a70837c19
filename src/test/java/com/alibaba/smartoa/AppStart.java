/*
 * Runs the app from its launcher screen under Robolectric and follows it screen by screen. Each
 * screen is idled, its visible texts are printed, a PNG is drawn, and the next screen is taken
 * from the intent the current one started. When a screen starts nothing, pressThrough tries a
 * pager's last page. The loop stops when no next intent is found or after MAX_SCREENS screens. The
 * backend is started and pointed at before the test class runs, and stopped after it.
 */
package com.alibaba.smartoa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start command (see README): Robolectric creates MyApplication from the manifest and launches
 * the manifest's launcher activity, with the backend replacement on loopback; each screen that
 * opens is followed, its texts printed and a PNG of it written under target/screens/. On a pager
 * (the first-run guide) the start turns to the last page and presses its button, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * This caps the walk at six screens, so screens that keep starting each other cannot loop
     * forever.
     */
    private static final int MAX_SCREENS = 6;
    private static BackendServer server;

    /** Runs before Robolectric creates MyApplication, so that its settings point at the server. */
    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start().pointApp();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory the tests run in.
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = launch(SplashActivity.class, null);
        for (int i = 1; activity != null && i <= MAX_SCREENS; i++) {
            // Advancing the main looper by two seconds lets work posted with delays up to that
            // length run, including any start of the next screen.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The file and label name is the step number plus the activity class, for example
            // "1-SplashActivity".
            String name = i + "-" + activity.getClass().getSimpleName();
            System.out.println("== screen " + name);
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            writePng(activity, new File(dir, name + ".png"));
            // Only an intent the screen started by itself counts. A pager press is tried only when
            // there is none.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = pressThrough(activity);
            }
            activity = next == null ? null : open(next);
        }
    }

    /** Turns a pager to its last page and clicks the first clickable view there. */
    private static Intent pressThrough(Activity activity) {
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        // Scrolling is disabled so the page change happens at once. With 3 pages, for example,
        // item 2 becomes current.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        // The page searched is the pager's last child view.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        View button = findClickable(page);
        if (button == null) {
            return null;
        }
        System.out.println("   (pressed \"" + (button instanceof TextView ? ((TextView) button).getText() : "") + "\")");
        // The click may start the next screen only after posted work runs, so the looper is idled
        // before the started intent is read.
        button.performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name. A name that does not resolve
        // throws ClassNotFoundException out of start.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** As Android does, an activity that finishes in onCreate is not started or shown. */
    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        // The activity is only created at first. Start, post-create, resume and visible follow
        // only when onCreate did not finish it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // The created activity is returned even when it is finishing, so start still checks it for
        // a started intent.
        return controller.get();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE (INVISIBLE or GONE) hides its whole subtree, so nothing below
        // it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over the hint. The hint is printed in brackets only when the text is
            // empty.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Searches depth-first, including the root itself, and returns the first view of the type or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A clickable parent is returned before any of its children are examined, and invisible
     * subtrees are skipped.
     */
    private static View findClickable(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size, so it is drawn at 480 × 800 instead
        // of as an empty bitmap.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + file);
    }
}
