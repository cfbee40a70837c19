/*
 * Loads the phone's contacts for an H5 page off the UI thread and then answers the page's bridge
 * call. The bridge context is kept from construction. doInBackground reads contacts through
 * ContactUtils using the event's activity, and onPostExecute replies once with a contacts list and
 * a status.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.os.AsyncTask;

import com.alibaba.aliwork.h5container.utils.ContactUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

final class ContactsTask2 extends AsyncTask<Object, Object, Object> {
	final H5BridgeContext context;
	final H5Event event;

	final ContactsPlugin owner;

	ContactsTask2(ContactsPlugin contactsPlugin, H5Event h5Event, H5BridgeContext bridgeContext) {
		this.owner = contactsPlugin;
		this.event = h5Event;
		this.context = bridgeContext;
	}

	protected final Object doInBackground(Object[] params) {
		return ContactUtils.getPhoneContacts(event.getActivity());
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		JSONObject ret = new JSONObject();
		ret.put("contacts", ContactUtils.getPhoneContacts(event.getActivity()));
		// Status 0 is the only status this reply ever carries, and it goes back on the same bridge
		// context the request arrived on.
		ret.put("status", 0);
		context.sendBridgeResult(ret);
	}
}
