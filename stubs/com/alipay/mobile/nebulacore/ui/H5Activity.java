/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): shows one page: makes its session, tells the start listeners (which register the plugins), then loads the url. The back key goes to the page as h5PagePhysicalBack.
 */
package com.alipay.mobile.nebulacore.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Listener;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.core.H5SessionImpl;

import java.util.Collections;
import java.util.List;

public class H5Activity extends FragmentActivity {
    public static final String EXTRA_KEY = "nebula_bundle_key";

    private H5SessionImpl session;
    private H5PageImpl page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        H5Bundle bundle = Nebula.getService().takeBundle(params.getString(EXTRA_KEY));
        List<H5Listener> listeners = bundle == null ? Collections.<H5Listener>emptyList() : bundle.getListeners();
        String id = H5Utils.getString(params, "sessionId", "");
        session = new H5SessionImpl(id.length() > 0 ? id : H5Utils.getString(params, "appId", "session"), this, listeners);
        Nebula.getService().addSession(session);
        for (H5Listener listener : listeners) {
            listener.onSessionCreated(session);
        }
        page = new H5PageImpl(this, session, params);
        setContentView(page.getContentView());
        for (H5Listener listener : listeners) {
            listener.onPageCreated(page);
        }
        page.load();
    }

    public H5PageImpl getPage() {
        return page;
    }

    @Override
    public void onBackPressed() {
        page.sendEvent("h5PagePhysicalBack", null);
    }

    @Override
    protected void onDestroy() {
        for (H5Listener listener : session.getListeners()) {
            listener.onPageDestroyed(page);
        }
        session.destroy();
        super.onDestroy();
    }
}
