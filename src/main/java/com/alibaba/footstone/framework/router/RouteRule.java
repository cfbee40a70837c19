/*
 * One parsed routing rule: a case-insensitive regular expression for the URL, the target class
 * name, an optional flag, and default parameters taken from a JSON object.
 */
package com.alibaba.footstone.framework.router;

import android.text.TextUtils;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

final class RouteRule {
    final Pattern pattern;
    final String className;
    final String flag;
    Map<String, String> params;

    RouteRule(String pattern, String clazz, String flag, JSONObject paramsDefine) {
        this.pattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        this.className = clazz;
        this.flag = flag;
        parseParams(paramsDefine);
    }

    private void parseParams(JSONObject paramsDefine) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (paramsDefine != null) {
            params = new HashMap<>();
            Iterator<String> it = paramsDefine.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = paramsDefine.optString(key);
                // Values are read with optString, so non-string values become their string form
                // and empty ones are left out; params stays null when no params object was given.
                if (!TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }
        }
    }

}
