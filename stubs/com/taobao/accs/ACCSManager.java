/*
 * Stand-in for the ACCS SDK's ACCSManager (com.taobao.accs, the long-link push client). There is
 * no push server here: this keeps the mode, the bound app, user and services of this process and
 * reports each bind to the app's receiver as done (code 200), as the server would on success.
 * Pushes are delivered to the app's services through TaoBaseService's intent.
 */
package com.taobao.accs;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ACCSManager {
    public static final int SUCCESS = 200;

    private static int mode;
    private static String appKey;
    private static IAppReceiver receiver;
    private static String userId;
    private static final Set<String> services = Collections.synchronizedSet(new LinkedHashSet<String>());

    private ACCSManager() {
    }

    /** 0 online, 1 pre-release, 2 test. */
    public static synchronized void setMode(Context context, int value) {
        mode = value;
    }

    public static void bindApp(Context context, String key, String ttid, IAppReceiver appReceiver) {
        synchronized (ACCSManager.class) {
            appKey = key;
            receiver = appReceiver;
        }
        if (appReceiver != null) {
            appReceiver.onBindApp(SUCCESS);
        }
    }

    public static void bindUser(Context context, String user) {
        IAppReceiver current;
        synchronized (ACCSManager.class) {
            userId = user;
            current = receiver;
        }
        if (current != null) {
            current.onBindUser(user, SUCCESS);
        }
    }

    public static void unbindUser(Context context) {
        IAppReceiver current;
        synchronized (ACCSManager.class) {
            userId = null;
            current = receiver;
        }
        if (current != null) {
            current.onUnbindUser(SUCCESS);
        }
    }

    public static void bindService(Context context, String serviceId) {
        services.add(serviceId);
    }

    public static void unbindService(Context context, String serviceId) {
        services.remove(serviceId);
    }

}
