/*
 * Wraps a reflectively loaded proxy class whose constructor can only be described once the
 * plugin's own class is known.
 */
package com.uc.webkit.plugin.amuse;

import com.pnf.dex2jar0;

import java.lang.reflect.Method;

final class BrowserProxy extends ReflectionWrapper
{
  private Class<?> pluginClass = null;

  public BrowserProxy()
  {
    super("com.uc.plugins.flash.FlashPlugin$BrowserProxy");
  }

  public final void setPluginClass(Class<?> pluginClass)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    this.pluginClass = pluginClass;
    // The constructor signature is (plugin class, Object, Method[]), and initialize must follow to
    // resolve it.
    Class[] paramTypes = new Class[3];
    paramTypes[0] = this.pluginClass;
    paramTypes[1] = Object.class;
    paramTypes[2] = Method[].class;
    addConstructor("cons", paramTypes);
  }
}
