/*
 * Turns each agoo push into a PushEvent: onMessage reads the body extra, parses it as JSON and
 * sends the numeric type and the content text to the bundle context. Bodies that are empty, not
 * JSON or carry a type that is not a whole number are dropped, the last two with a log line; the
 * registration and error callbacks only log.
 */
package com.alibaba.aliwork.bundle.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.footstone.loader.BundleLoader;
import com.taobao.agoo.TaobaoBaseIntentService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receive service of agoo pushes (named in AppInitializer.initAccs). The message body carries the
 * same {type, content} JSON as an ACCS push and goes out as the same PushEvent.
 */
public class TaobaoIntentService extends TaobaoBaseIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            // No body means nothing to send, so no event and no log.
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            BundleLoader.getBundleContext().sendEvent(new PushEvent(
                    Integer.parseInt(jsonObject.optString("type")), jsonObject.optString("content")));
        } catch (JSONException | NumberFormatException e) {
            Log.e("TaobaoIntentService", "bad push body:" + body, e);
        }
    }

    @Override
    protected void onError(Context context, String errorId) {
        Log.i("TaobaoIntentService", "onError:" + errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i("TaobaoIntentService", "onRegistered:" + registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i("TaobaoIntentService", "onUnregistered:" + registrationId);
    }
}
