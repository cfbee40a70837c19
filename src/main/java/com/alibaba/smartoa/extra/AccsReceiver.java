/*
 * Receives ACCS connection callbacks; it answers service lookups from AppInitializer.services and
 * only logs user bind and unbind, ignoring the other callbacks.
 */
package com.alibaba.smartoa.extra;

import android.text.TextUtils;
import android.util.Log;

import com.pnf.dex2jar0;
import com.taobao.accs.IAppReceiver;

import java.util.Map;

final class AccsReceiver implements IAppReceiver {
    AccsReceiver() {
    }

    @Override
    public final Map<String, String> getAllServices() {
        // Returns the shared static map itself, not a copy, so changes made through it affect
        // getService too.
        return AppInitializer.services;
    }

    @Override
    public final String getService(String s) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String service = AppInitializer.services.get(s);
        // Unknown names give an empty string instead of null; obravexAccsPush gives the push
        // callback service class name.
        return TextUtils.isEmpty(service) ? "" : service;
    }

    @Override
    public final void onData(String s, String s1, byte[] bytes) {
    }

    @Override
    public final void onBindApp(int i) {
    }

    @Override
    public final void onBindUser(String s, int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Log.i("onEvent", "onBindUser:" + s);
    }

    @Override
    public final void onUnbindApp(int i) {
    }

    @Override
    public final void onUnbindUser(int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Log.i("onEvent", "onUnbindUser:" + i);
    }

    @Override
    public final void onSendData(String s, int i) {
    }
}
