/*
 * Router bus built from a JSON array of rules that maps a URL, already reduced to authority plus
 * path, to an explicit Intent for a class in the caller's own package. The constructor parses the
 * rules once into an ordered list. process tries them in that order and builds the intent from the
 * first match, returning null when none match so the caller can move on. The priority is only
 * stored and reported for ordering among buses.
 */
package com.alibaba.footstone.framework.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.footstone.framework.RouterBus;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRouterBus implements RouterBus {

    private final List<RouteRule> rules = new ArrayList<>();
    private final int priority;

    public JsonRouterBus(JSONArray jsonRules, int priority) {
        this.priority = priority;
        parseRules(jsonRules);
    }

    private static void addExtras(Intent intent, Map<String, String> map) {
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }

    private void parseRules(JSONArray jsonArray) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        int length = jsonArray.length();
        for (int i = 0; i < length; ++i) {
            try {
                JSONObject jsonRule = jsonArray.getJSONObject(i);
                String realUrl = jsonRule.optString("url");
                String className = jsonRule.optString("page");
                String flag = jsonRule.optString("flag");
                // Entries lacking either url or page are dropped; entries that are not JSON
                // objects make getJSONObject throw and are skipped by the catch below.
                if (TextUtils.isEmpty(realUrl) || TextUtils.isEmpty(className)) {
                    continue;
                }

                RouteRule rule = new RouteRule(realUrl, className, flag, jsonRule.optJSONObject("params"));
                rules.add(rule);
            } catch (JSONException e) {
                // no-op
            }
        }
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final Intent process(Context context, Uri uri, String realUrl, Map<String, String> map, int requestCode) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        for (RouteRule routeRule : rules) {
            Pattern pattern = routeRule.pattern;
            Matcher matcher = pattern.matcher(realUrl);
            // matches() needs the whole string to fit, so a rule "item/\d+" accepts "item/42" but
            // not "item/42/x".
            if (!matcher.matches()) {
                continue;
            }
            if (routeRule.params != null) {
                // Rule params are written into the caller's map, overriding query values with the
                // same key, so they also become extras.
                map.putAll(routeRule.params);
            }

            String className = routeRule.className;
            Intent intent = new Intent();
            intent.setClassName(context, className);
            if (map != null) {
                addExtras(intent, map);
            }

            // A positive requestCode replaces all intent flags, and the rule's flag is then
            // ignored; otherwise clearTask and clearTop both start a new task, and any other flag
            // adds nothing.
            if (requestCode > 0) {
                intent.setFlags(requestCode);
            } else {
                String flag = routeRule.flag;
                if ("clearTask".equals(flag)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else if ("clearTop".equals(flag)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            intent.setPackage(context.getPackageName());
            return intent;
        }
        return null;
    }

}
