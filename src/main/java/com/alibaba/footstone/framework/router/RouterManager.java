/*
 * Turns a URL into an Intent by asking the registered router buses in list order, then starts the
 * resulting activity. resolveIntent splits the URL into a lookup key and query parameters, and
 * openUrl launches whatever intent the first answering bus returns. Bus iteration is guarded by
 * this manager's lock, and the comparator is provided to sort busList by descending priority.
 */
package com.alibaba.footstone.framework.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alibaba.footstone.framework.BundleFrameworkException;
import com.alibaba.footstone.framework.RouterBus;
import com.pnf.dex2jar0;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class RouterManager {

    public final List<RouterBus> busList = new LinkedList<>();
    public final PriorityComparator comparator = new PriorityComparator();

    private static void parseQuery(String query, Map<String, String> params) {
        if (query != null) {
            // Pairs without '=' are skipped; keys stay encoded while values are URL-decoded as
            // UTF-8, so "q=a%20b" stores "a b". A value that fails to decode is logged and
            // skipped, and a later duplicate key overwrites an earlier one.
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                int eq = pair.indexOf("=");
                if (eq != -1) {
                    String key = pair.substring(0, eq);
                    String value = pair.substring(eq + 1);
                    try {
                        String decodeValue = URLDecoder.decode(value, "utf-8");
                        params.put(key, decodeValue);
                    } catch (UnsupportedEncodingException e) {
                        throw new BundleFrameworkException("Unsupport UTF-8 decoding", e);
                    } catch (Exception e){
                        Log.e("RouterManager", "Failed to decode param:" + query);
                    }
                }
            }
        }
    }

    public final boolean openUrl(Context context, String url, int options) {
        // A fresh mutable map is passed because resolveIntent writes query parameters into it.
        return openUrl(context, url, new HashMap<String, String>(), options);
    }

    public final boolean openUrl(Context context, String url, Map<String, String> args, int options) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        Intent intent = resolveIntent(context, url, args, options);
        if (intent == null) {
            return false;
        }

        // An intent carrying this action is reported as handled without being started.
        if ("com.alibaba.footstone.action_on_activity".equals(intent.getAction())) {
            return true;
        }

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("RouterManager", "Failed to router url:" + url);
        }

        return false;
    }

    public final Intent resolveIntent(Context context, String url, Map<String, String> map, int requestCode) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (context == null || url == null || map == null) {
            return null;
        }

        Uri uri = Uri.parse(url);
        String uriAuthority = uri.getAuthority();
        String uriPath = uri.getPath();
        String realUrl = (uriAuthority == null ? "" : uriAuthority) + (uriPath == null ? "" : uriPath);
        parseQuery(uri.getEncodedQuery(), map);

        synchronized (this) {
            for (RouterBus routerBus : busList) {
                Intent intent = routerBus.process(context, uri, realUrl, map, requestCode);
                if (intent != null) {
                    return intent;
                }
            }

            return null;
        }
    }

}
