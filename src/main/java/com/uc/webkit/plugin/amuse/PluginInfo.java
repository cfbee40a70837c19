/*
 * Names the plugin's description class for the reflection wrapper and registers its getVersion
 * method.
 */
package com.uc.webkit.plugin.amuse;

/**
 * The plugin package's description, reached by reflection: PluginPackageAmuse reports its version.
 */
final class PluginInfo extends ReflectionWrapper
{
  public PluginInfo()
  {
    super("com.uc.plugins.flash.PluginInfo");
    addMethod("getVersion", null);
  }
}
