/*
 * Single-method hook that takes a Uri and returns a Uri.
 */
package me.nereo.multi_image_selector.config;

import android.net.Uri;

public interface ImageShowInterceptor {
    Uri handlePathUri(Uri uri);
}
