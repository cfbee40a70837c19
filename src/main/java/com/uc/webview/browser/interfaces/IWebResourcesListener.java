/*
 * A single callback naming the missing key and its resource kind as an int.
 */
package com.uc.webview.browser.interfaces;

/**
 * The host's source of resources: asked for a key the core lacks, it sets the value on the core's
 * IWebResources.
 */
public interface IWebResourcesListener {
    void willGetResource(String key, int resType);
}
