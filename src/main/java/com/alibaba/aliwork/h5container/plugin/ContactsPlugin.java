/*
 * Answers "getPhoneContacts" by loading the device contacts on a background task. On API 23 and
 * above, it first checks the READ_CONTACTS runtime permission.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebulacore.env.H5Environment;

public final class ContactsPlugin extends H5SimplePlugin {
    @Override
    public final boolean handleEvent(H5Event event, H5BridgeContext context) {
        boolean ret = true;
        if ("getPhoneContacts".equals(event.getAction())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0
                int pm = android.support.v4.content.ContextCompat.checkSelfPermission(H5Environment.getContext(), "android.permission.READ_CONTACTS");
                // checkSelfPermission returns 0 when the permission is granted. Any other value
                // replies at once with status 2 and skips the lookup.
                if (pm != 0) {
                    JSONObject result = new JSONObject();
                    result.put("status", 2);
                    context.sendBridgeResult(result);
                    return true;
                }
                // ContactsTask sends the contact list later, from onPostExecute. Below API 23,
                // ContactsTask2 handles the request instead.
                new ContactsTask(this, event, context).execute(new Void[0]);
            } else {
                new ContactsTask2(this, event, context).execute(new Void[0]);
            }
        } else {
            // Every other action goes to the base handler.
            ret = super.handleEvent(event, context);
        }
        return ret;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("getPhoneContacts");
    }

}
