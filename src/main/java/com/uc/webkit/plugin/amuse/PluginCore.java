/*
 * Names the plugin's main class for the reflection wrapper and registers its no-argument
 * constructor under the key cons.
 */
package com.uc.webkit.plugin.amuse;

/**
 * The plugin package's main class, reached by reflection once the package is loaded. Its class is
 * the first constructor parameter of BrowserProxy.
 */
final class PluginCore extends ReflectionWrapper
{
  public PluginCore()
  {
    super("com.uc.plugins.flash.FlashPlugin");
    // A null parameter list resolves to the constructor with no parameters.
    addConstructor("cons", null);
  }
}
