/*
 * Dispatches render statistics calls by their "arg1" name, like the load-stat dispatcher, through
 * a lazily created shared instance whose private constructor fills a one-entry table; the only
 * registered name, "onT1Stat", is accepted and triggers nothing.
 */
package com.uc.webview.business.stat.bridge;

import android.os.Bundle;

import com.pnf.dex2jar0;

import java.util.HashMap;

final class RenderStatController implements CallHandler {
    private static RenderStatController instance;
    private HashMap<String, RenderStatType> typeByName = new HashMap<>();

    private RenderStatController() {
        typeByName.put("onT1Stat", RenderStatType.onT1Stat);
    }

    public static synchronized RenderStatController getInstance() {
        if (instance == null) {
            instance = new RenderStatController();
        }
        return instance;
    }

    @Override
    public final void handleCall(Bundle param) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A null bundle is ignored.
        if (param != null) {
            RenderStatType type = typeByName.get(param.getString("arg1"));
            switch (type) {
                case onT1Stat: break;
                default:
                    throw new IllegalStateException("The calling method of RenderStatController is undefined");
            }
        }
    }
}
