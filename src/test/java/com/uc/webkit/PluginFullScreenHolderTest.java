/*
 * Shows a plugin view full screen through PluginFullScreenHolder and checks the round trip. The
 * browser client's onShowCustomView receives a FrameLayout holding the plugin, and the core view
 * goes invisible. A tracked back key-up on that layout makes the view visible again, and the
 * client's callback then detaches the plugin. The browser client is a dynamic proxy, so only
 * onShowCustomView needs handling.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.webview.browser.interfaces.BrowserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** A plugin goes full screen through the browser client, and back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class PluginFullScreenHolderTest {

    @Test
    public void pluginShowsFullScreenAndBackRestoresThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        final Object[] shown = new Object[3];
        // The proxy copies onShowCustomView's three arguments (the layout, a value and the
        // callback) and answers every other method with false or null, so nothing else acts.
        view.menuHandler.browserClient = (BrowserClient) Proxy.newProxyInstance(BrowserClient.class.getClassLoader(),
                new Class<?>[] {BrowserClient.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("onShowCustomView")) {
                            System.arraycopy(args, 0, shown, 0, 3);
                        }
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        View plugin = new View(activity);

        PluginFullScreenHolder holder = new PluginFullScreenHolder(view, 0, 7);
        holder.setFullScreenView(plugin);
        holder.showFullScreen();
        FrameLayout layout = (FrameLayout) shown[0];
        assertSame(plugin, layout.getChildAt(0));
        assertEquals(0, shown[1]);
        assertEquals(View.INVISIBLE, view.getVisibility());

        // Back gives the screen to the page; the host then hides the layout and tells the callback.
        KeyEvent back = KeyEvent.changeFlags(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK),
                KeyEvent.FLAG_TRACKING);
        layout.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.VISIBLE, view.getVisibility());
        ((BrowserClient.CustomViewCallbackEx) shown[2]).onCustomViewHidden();
        // A null parent shows that the plugin was removed from the full-screen layout once the
        // host reported the view hidden.
        assertNull(plugin.getParent());
    }
}
