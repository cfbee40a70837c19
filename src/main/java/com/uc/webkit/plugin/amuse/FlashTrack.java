/*
 * Describes the player class from the plugin APK: its three-argument constructor and the methods
 * callers invoke by name through the inherited wrapper. The browser-proxy setter takes the proxy's
 * loaded class as its parameter type, so it can only be registered later, before initialize
 * resolves everything.
 */
package com.uc.webkit.plugin.amuse;

import android.app.Activity;

import com.pnf.dex2jar0;

public final class FlashTrack extends ReflectionWrapper
{
  private Class<?> browserProxyClass = null;

  public FlashTrack()
  {
    super("com.amuse.FlashTrack");
    // The constructor takes an Activity plus two ints, which PluginViewAmuse fills with the width
    // and height.
    addConstructor("cons", new Class[] { Activity.class, Integer.TYPE, Integer.TYPE });
    addMethod("setVideo", new Class[] { String.class });
    // A null parameter array resolves to the no-argument overload.
    addMethod("getView", null);
    addMethod("setSavePath", new Class[] { String.class });
    addMethod("setCookie", new Class[] { String.class });
    addMethod("setFont", new Class[] { String.class });
    addMethod("setMemory", new Class[] { Integer.TYPE });
    addMethod("playSwf", new Class[] { String.class });
    addMethod("doStop", null);
    addMethod("getStatus", new Class[] { Integer.TYPE });
    addMethod("onFocusChanged", new Class[] { Boolean.TYPE });
    addMethod("resizeRect", new Class[] { Integer.TYPE, Integer.TYPE });
    addMethod("setPlayerSize", new Class[] { Integer.TYPE, Integer.TYPE });
    addMethod("getCanvas", null);
    addMethod("setDepth", new Class[] { Integer.TYPE });
    addMethod("setUseByUCM", new Class[] { Boolean.TYPE });
  }

  public final void setBrowserProxyClass(Class<?> browserProxyClass)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    this.browserProxyClass = browserProxyClass;
    addMethod("setBrowserProxy", new Class[] { this.browserProxyClass });
  }
}
