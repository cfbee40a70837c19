/*
 * Stores the core's resources by key, with one getter and one setter for each kind. Text can be
 * set either from a string or from a resource id, and onResourcesChanged receives an int.
 */
package com.uc.webview.browser.interfaces;

import android.graphics.drawable.Drawable;

/**
 * The core's texts, images, colours and resource ids, by key. Type codes: 0 text, 1 bitmap path,
 * 2 drawable, 3 colour, 4 resource id.
 */
public interface IWebResources {
    String getBitmapPath(String key);

    int getColor(String key);

    Drawable getDrawable(String key);

    int getResourceId(String key);

    String getText(String key);

    void onResourcesChanged(int resources);

    void setBitmapPath(String key, String path);

    void setColor(String key, int color);

    void setDrawable(String key, Drawable drawable);

    void setResourceId(String key, int resourceId);

    void setText(String key, int resourceId);

    void setText(String key, String text);
}
