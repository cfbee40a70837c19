/*
 * Forwards battery-change broadcasts to a handler. Each BATTERY_CHANGED intent is wrapped in a
 * message with code 103, with the intent as its payload, so the handler's thread does the work.
 */
package com.uc.webkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;

public final class BatteryReceiver extends BroadcastReceiver {
    private Handler handler;

    public BatteryReceiver(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
Message msg = Message.obtain(this.handler, 103);
msg.obj = intent;
this.handler.sendMessage(msg);
}
}
}
