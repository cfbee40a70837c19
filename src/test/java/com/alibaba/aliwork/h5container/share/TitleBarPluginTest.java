/*
 * Drives the H5 page's title bar through JS bridge calls made with the base class's call helper,
 * then checks the native views and the last JavaScript string the web view evaluated. Each test
 * opens a fresh app with openApp, so no state carries from one test to the next. The find helper
 * walks the decor view to reach share-menu labels that have no fixed id.
 */
package com.alibaba.aliwork.h5container.share;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.h5container.H5TestBase;
import com.alibaba.aliwork.h5container.ViewIds;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.nebulacore.ui.H5Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The title bar's JS actions: the right menu, the tool bar menu and closing the page. */
public class TitleBarPluginTest extends H5TestBase {

    /**
     * Depth-first search for the first shown TextView whose text equals the given string,
     * returning null when none matches. isShown is false for views with a hidden ancestor, so a
     * hidden copy of the same label is skipped. text must not be null, or equals throws.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePageShowsBelowTheTitleBarAtTheBarsOwnHeight() {
        H5Activity activity = openApp();
        View bar = activity.getPage().getTitleView().getContentView();
        // The bar must be exactly the TitleBar_Height dimension, and the web view's container gets
        // the rest of the content view. For example, a 1000 px content view with a 48 px bar
        // leaves a 952 px page.
        int height = activity.getResources().getDimensionPixelSize(com.alibaba.aliwork.R.dimen.TitleBar_Height);
        assertEquals(height, bar.getHeight());
        View page = (View) activity.getPage().getWebView().getParent();
        assertEquals(activity.getPage().getContentView().getHeight() - height, page.getHeight());
    }

    @Test
    public void rightMenuShowsFourLettersAndReportsItsTagWhenTapped() throws Exception {
        H5Activity activity = openApp();
        // The menu title is cut to its first four characters, so "Settings" shows as "Sett". The
        // numeric tag 3 comes back as a number in the click event's data.
        call(activity, "setRightMenu", json("title", "Settings", "tag", 3));
        TextView menu = (TextView) activity.findViewById(ViewIds.titlebar_textmenu);
        assertEquals("Sett", menu.getText().toString());
        menu.performClick();
        String js = web(activity).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"navigationItem.right.click\",{\"data\":{\"tag\":3}}"));
    }

    @Test
    public void toolbarMenuItemsShowInTheShareMenuAndTappingOneTellsThePage() throws Exception {
        H5Activity activity = openApp();
        JSONArray menus = new JSONArray();
        menus.add(json("tag", "fav", "name", "Favourite", "icon", "res:///1"));
        call(activity, "setToolbarMenu", json("menus", menus));
        activity.findViewById(ViewIds.titlebar_morebtn).performClick();
        // Tapping the more button puts the share menu on the main looper, so the looper is idled
        // before the label is searched for.
        shadowOf(Looper.getMainLooper()).idle();

        TextView item = find(activity.getWindow().getDecorView(), "Favourite");
        assertNotNull(item);
        ((View) item.getParent()).findViewById(com.alibaba.aliwork.R.id.icon_container).performClick();
        String js = web(activity).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"toolbarMenuClick\"") && js.contains("\"tag\":\"fav\""));
    }

    @Test
    public void closeWebviewClosesThePage() throws Exception {
        H5Activity activity = openApp();
        // closeWebview takes no parameters, so null is passed.
        call(activity, "closeWebview", null);
        assertTrue(activity.isFinishing());
    }
}
