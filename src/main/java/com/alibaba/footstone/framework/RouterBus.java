/*
 * Pluggable url handler registered with BundleContext.registerRouterBus; each bus either builds an
 * Intent for the url or passes by returning null.
 */
package com.alibaba.footstone.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * RouterBus, turns a url into an intent; buses with a higher priority are asked first
 */
public interface RouterBus {

    int getPriority();

    /**
     * @param realUrl the url's authority plus path
     * @return the intent, or null to let the next bus try
     */
    Intent process(Context context, Uri uri, String realUrl, Map<String, String> params, int requestCode);
}
