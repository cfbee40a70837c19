/*
 * Implements the platform's SurfaceTexture frame-available listener through a dynamic proxy. While
 * the owning HTML5VideoViewProxy is still reachable, each call on the proxy becomes an
 * ON_FRAME_AVAILABLE message on the owner's main-looper handler, which invalidates the WebView.
 */
package com.uc.webkit;

import android.os.Message;

import com.pnf.dex2jar0;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class FrameAvailableProxy implements InvocationHandler {
    /**
     * Held weakly so that a listener kept by a surface texture does not keep the video proxy
     * alive; once the reference is cleared, invoke does nothing.
     */
    WeakReference<HTML5VideoViewProxy> proxyRef;

    public FrameAvailableProxy(HTML5VideoViewProxy proxy) {
        proxyRef = new WeakReference<HTML5VideoViewProxy>(proxy);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // get the weak reference of the creating proxy.
        if (proxyRef != null) {
            HTML5VideoViewProxy p = proxyRef.get();
            if (p != null) {
                // forward the frame-available callback to the main handler
                Message msg = Message.obtain(p.nativeHandler, NativeMessageHandler.ON_FRAME_AVAILABLE);
                // The Message was obtained for nativeHandler, but sendMessage on mainHandler
                // retargets it, so the main handler processes it.
                msg.obj = args[0];
                proxyRef.get().mainHandler.sendMessage(msg);
            }
        }
        // The listener method returns void, so null is the only result the proxy needs.
        return null;
    }
}
