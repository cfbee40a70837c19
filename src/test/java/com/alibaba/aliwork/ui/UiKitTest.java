/*
 * Exercises the UI kit's widgets inside a Robolectric FragmentActivity. Each test drives one
 * widget through clicks, touch events, measure passes or main-looper time, then checks what
 * reached its listener or what its layout became. Tests whose widget needs a window first make it
 * the activity's content view. Tests whose widget does delayed or posted work advance the main
 * looper through its shadow before asserting.
 */
package com.alibaba.aliwork.ui;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.R;
import com.alibaba.aliwork.ui.component.EWClearableEditText;
import com.alibaba.aliwork.ui.component.ErrorTipRetryListener;
import com.alibaba.aliwork.ui.component.ErrorTipView;
import com.alibaba.aliwork.ui.widget.AutoLineFeedLayout;
import com.alibaba.aliwork.ui.widget.AutoSwitchViewPager;
import com.alibaba.aliwork.ui.widget.MarqueeView;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.ui.widget.Tab;
import com.alibaba.aliwork.ui.widget.TabLayout;
import com.alibaba.ework.uikit.view.EWSwitch;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The UI kit's widgets as the app's screens use them. */
public class UiKitTest extends BackendTestBase {

    /**
     * setup() takes the activity through create, start and resume. JUnit builds a new test-class
     * instance for every test method, so each test gets its own activity, and a content view set
     * by one test is never seen by another.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void titleBarReportsWhichActionWasTapped() {
        StandardTitleBar bar = new StandardTitleBar(activity);
        final List<Integer> taps = new ArrayList<Integer>();
        // The listener is handed the type constant of the view that was clicked, so the list
        // records both which views fired and in what order.
        bar.setOnActionListener((v, type) -> taps.add(type));
        bar.setTitle("Profile");
        bar.setNextActionText("Save");
        ((TextView) bar.findViewById(R.id.txt_title)).performClick();
        bar.findViewById(R.id.txt_next).performClick();
        // Title before next matches the order of the two performClick calls above.
        assertEquals(Arrays.asList(StandardTitleBar.VIEW_TYPE_TITLE, StandardTitleBar.VIEW_TYPE_NEXT), taps);
        assertEquals("Profile", ((TextView) bar.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void errorTipRetryRequestsARefreshAndHides() {
        ErrorTipView tip = new ErrorTipView();
        tip.attach(activity, 0);
        final boolean[] refreshed = {false};
        // The retry listener wraps both the tip and a refresh callback; one tap on the body is
        // expected to run the callback and also hide the tip.
        tip.showError(R.drawable.ic_toast_error, "No network", new ErrorTipRetryListener(tip, () -> refreshed[0] = true),
                R.string.option_refresh);
        // isShown is true only when the view and all its ancestors are visible, so this proves
        // showError made the body appear.
        assertTrue(tip.body.isShown());
        tip.body.performClick();
        assertTrue(refreshed[0]);
        assertFalse(tip.body.isShown());
    }

    @Test
    public void clearIconEmptiesTheText() {
        EWClearableEditText edit = new EWClearableEditText(activity);
        // Putting the edit text in the activity's window lets the focus request below take effect.
        activity.setContentView(edit);
        edit.requestFocus();
        edit.setText("abc");
        // Gives the field bounds of 400 by 80, so the touch below has a known right edge to land
        // on.
        edit.layout(0, 0, 400, 80);
        final boolean[] cleared = {false};
        edit.setListener(() -> cleared[0] = true);
        // An ACTION_UP at x 399, one pixel inside the right edge, and y 40, the middle of the
        // 80-pixel height; the test expects this spot to hit the clear icon.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 399, 40, 0));
        assertEquals("", edit.getText().toString());
        assertTrue(cleared[0]);
    }

    @Test
    public void marqueeShowsEachNoticeWithItsType() {
        MarqueeView marquee = new MarqueeView(activity, null);
        // Two notices give two child views. The text between the 【】 brackets is expected in the
        // type view, so the first child shows "Park".
        marquee.startWithJson("[{\"content\":\"x【Park】Gate B closed\"},{\"content\":\"x【Meal】Canteen open\"}]");
        assertEquals(2, marquee.getChildCount());
        assertEquals("Park", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_notice_type)).getText().toString());
    }

    @Test
    public void tabLayoutSelectsTabsAndFollowsThePager() {
        TabLayout tabs = new TabLayout(activity, null);
        final List<String> selected = new ArrayList<String>();
        // Only selections are recorded; reselect and unselect do nothing, so the list is exactly
        // the sequence of selected tabs.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(Tab tab) {
            }

            public void onTabSelected(Tab tab) {
                selected.add(tab.text);
            }

            public void onTabUnselected(Tab tab) {
            }
        });
        Tab home = tabs.newTab();
        home.text = "Home";
        // Adding the first tab selects it, which is why "Home" leads the expected list even though
        // nothing was clicked yet.
        tabs.addTab(home);
        Tab me = tabs.newTab();
        me.text = "Me";
        tabs.addTab(me);
        // Clicking the second tab's view selects "Me".
        tabs.getChildAt(1).performClick();
        // Simulates the pager settling on page 0. The listener from createOnPageChangeListener
        // selects the matching tab, giving the third "Home" and the selected state checked on
        // child 0.
        tabs.createOnPageChangeListener().onPageSelected(0);
        assertEquals(Arrays.asList("Home", "Me", "Home"), selected);
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void bannerCyclesAndReportsTheTappedImage() {
        AutoSwitchViewPager banner = new AutoSwitchViewPager(activity, null);
        // Attaching the banner to the window is what lets its switching run on the main looper.
        activity.setContentView(banner);
        final List<Integer> taps = new ArrayList<Integer>();
        banner.setPagerClickListener(taps::add);
        banner.setDelayTime(1000);
        banner.setImageList(Arrays.asList("res:///1", "res:///2"));
        // 1100 ms covers one 1000 ms delay but not two, so exactly one automatic switch is
        // expected to have run before the item is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The banner's first child is taken to be its ViewPager.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        // The last child the pager holds is clicked; the test checks only that some position
        // reached the click listener, not which one.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        page.performClick();
        assertFalse(taps.isEmpty());
    }

    @Test
    public void eworkSwitchInflatesAsAToggle() {
        EWSwitch toggle = new EWSwitch(activity, null);
        toggle.setChecked(true);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void editDialogHandsTheTypedAddressOn() {
        com.alibaba.aliwork.ui.widget.EditDialogFragment dialog = new com.alibaba.aliwork.ui.widget.EditDialogFragment();
        final List<String> inputs = new ArrayList<String>();
        dialog.setEditInputListener(inputs::add);
        // show() commits the fragment transaction asynchronously; idling the main looper runs it,
        // so getView() is non-null below.
        dialog.show(activity.getSupportFragmentManager(), "edit");
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) dialog.getView().findViewById(R.id.input_url)).setText("http://127.0.0.1/a");
        // The button hands the typed text to the listener unchanged, as exactly one entry.
        dialog.getView().findViewById(R.id.tv_button).performClick();
        assertEquals(Arrays.asList("http://127.0.0.1/a"), inputs);
    }

    @Test
    public void userGuideReportsTheTappedButtonAndHides() {
        com.alibaba.aliwork.ui.widget.UserGuideLayout guide = new com.alibaba.aliwork.ui.widget.UserGuideLayout(activity);
        activity.setContentView(guide);
        final List<String> taps = new ArrayList<String>();
        guide.setOnActionListener(new com.alibaba.aliwork.ui.widget.UserGuideLayout.OnActionListener() {
            public void onAuthClicked() {
                taps.add("auth");
            }

            public void onClearClicked() {
                taps.add("clear");
            }
        });
        guide.findViewById(R.id.btn_apply).performClick();
        // One second of looper time lets any delayed work started by the tap run before the
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The apply button maps to onAuthClicked only; the clear callback must not fire.
        assertEquals(Arrays.asList("auth"), taps);
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void emotionPanelWritesTheTappedEmotionIntoTheText() {
        com.alibaba.aliwork.ui.widget.EmotionPanel panel = new com.alibaba.aliwork.ui.widget.EmotionPanel(activity);
        android.widget.EditText edit = new android.widget.EditText(activity);
        // The edit text is linked before the panel is attached, and idling afterwards runs work
        // posted during attachment before the grid is looked up.
        panel.setEmotionPanelEditText(edit);
        activity.setContentView(panel);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.GridView grid = (android.widget.GridView) panel.findViewById(R.id.emotion_gridview);
        // An item click at position 0 with a null view and id 0; the panel is expected to write
        // its first emotion's text into the linked edit text.
        grid.performItemClick(null, 0, 0);
        assertEquals("[哈哈]", edit.getText().toString());
    }

    @Test
    public void lineFeedLayoutGivesAWrapContentChildItsOwnHeight() {
        AutoLineFeedLayout flow = new AutoLineFeedLayout(activity);
        TextView tag = new TextView(activity);
        tag.setText("Parking");
        tag.setPadding(0, 10, 0, 10);
        flow.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The parent is measured at exactly 480 by 800.
        flow.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        int height = tag.getMeasuredHeight();
        // Raw UNSPECIFIED used as a measure spec means unspecified with size 0, giving the tag's
        // natural height (text plus 10 + 10 padding). This is compared with what the parent gave
        // it, so a wrap-content child must not be stretched to 800.
        tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(tag.getMeasuredHeight(), height);
    }

    @Test
    public void lineFeedLayoutWithAnOpenHeightTakesTheHeightOfItsRows() {
        AutoLineFeedLayout flow = new AutoLineFeedLayout(activity);
        for (String text : Arrays.asList("Parking", "Canteen")) {
            TextView tag = new TextView(activity);
            tag.setText(text);
            tag.setPadding(0, 10, 0, 10);
            // With a 300-pixel minimum, two tags need 600 pixels, more than the 480-pixel width,
            // so each takes its own row.
            tag.setMinWidth(300);
            flow.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // as a scrolling parent measures it: the height is left open
        flow.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Two rows of the first child's height, with no spacing between rows and no other height
        // added.
        assertEquals(2 * flow.getChildAt(0).getMeasuredHeight(), flow.getMeasuredHeight());
    }
}
