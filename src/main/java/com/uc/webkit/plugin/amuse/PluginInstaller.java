/*
 * Base installer contract where isValid checks a plugin package and install writes it into a
 * directory; both return false unless a subclass overrides them.
 */
package com.uc.webkit.plugin.amuse;

class PluginInstaller {

    PluginInstaller() {
    }
    
    /**
     * Checks if the plugin package is valid.
     * @return true if it is valid.
     */
    public boolean isValid() {
        return false;
    }
    
    /**
     * Installs the plugin into the given directory.
     * @param pluginDir target directory
     * @return true on success
     */
    public boolean install(String pluginDir) {
        return false;
    }
}
