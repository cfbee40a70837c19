/*
 * AsyncTask that reads the phone contacts through ContactUtils on a worker thread. Back on the
 * main thread, it replies with them and status 0.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.os.AsyncTask;

import com.alibaba.aliwork.h5container.utils.ContactUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

final class ContactsTask extends AsyncTask<Void, Void, JSONArray> {

    final ContactsPlugin owner;
    final H5Event event;
    final H5BridgeContext context;

    ContactsTask(ContactsPlugin owner, H5Event event, H5BridgeContext context) {
        this.owner = owner;
        this.event = event;
        this.context = context;
    }

    @Override
    protected final JSONArray doInBackground(Void... params) {
        // Runs off the main thread and uses the event's activity as the context for the lookup.
        return ContactUtils.getPhoneContacts(event.getActivity());
    }

    @Override
    protected final void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        final JSONObject ret = new JSONObject();
        // Status 0 is sent whatever the lookup returned, so an empty or null contacts value still
        // reports success.
        ret.put("contacts", result);
        ret.put("status", 0);
        context.sendBridgeResult(ret);
    }
}
