/*
 * Receives push-channel callbacks. Bind, unbind, response and send results are only logged. onData
 * decodes the payload as UTF-8 JSON, reads its type and content fields, and sends them to other
 * bundles as a PushEvent through the bundle context.
 */
package com.alibaba.aliwork.bundle.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.base.TaoBaseService.ExtraInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 回调类，所有相关回调均在此处
 */
public class CallbackService extends TaoBaseService {

    private Context serviceContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Records the service instance when it is created.
        serviceContext = this;
    }

    @Override
    public void onBind(String userId, int errorCode, ExtraInfo extraInfo) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Log.i(
                "CallbackService",
                "onBind:" + userId + "  errorCode:" + errorCode);
    }

    @Override
    public void onUnbind(String userId, int errorCode, ExtraInfo extraInfo) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Log.i("CallbackService", "onUnbind:" + userId);
    }

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            // The payload must be a JSON object whose type parses as an integer. For example,
            // {"type":"3","content":"hi"} becomes PushEvent(3, "hi"). A missing or non-numeric
            // type makes parseInt throw NumberFormatException, which is not one of the two
            // exceptions caught below.
            JSONObject jsonObject = new JSONObject(new String(data, "UTF-8"));
            //发送消息事件
            BundleLoader.getBundleContext().sendEvent(new PushEvent(Integer.parseInt(jsonObject.optString("type")),jsonObject.optString("content")));
        } catch (JSONException e) {
            // Malformed JSON is printed and dropped, and no event is sent.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] response, ExtraInfo extraInfo) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Log.i("CallbackService", "onResponse:" + serviceId);
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Log.i("CallbackService", "onSendData:" + serviceId);
    }
}
