/*
 * Stand-in for the ACCS SDK's TaoBaseService (com.taobao.accs, not served by any public
 * registry). ACCS hands a push to the app's service for its service id by starting it with an
 * intent; this stand-in reads that intent (extras "command", "serviceId", "userId", "dataId",
 * "data", "errorCode") and calls the matching callback, so the start or a test can deliver a push
 * the way the push server would.
 */
package com.taobao.accs.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class TaoBaseService extends Service {
    public static final int COMMAND_BIND_APP = 1;
    public static final int COMMAND_UNBIND_APP = 2;
    public static final int COMMAND_SEND_DATA = 100;
    public static final int COMMAND_RECEIVE_DATA = 101;
    public static final int COMMAND_RESPONSE = 102;

    public static class ExtraInfo {
    }

    public abstract void onBind(String userId, int errorCode, ExtraInfo extraInfo);

    public abstract void onUnbind(String userId, int errorCode, ExtraInfo extraInfo);

    public abstract void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo);

    public abstract void onResponse(String serviceId, String dataId, int errorCode, byte[] response, ExtraInfo extraInfo);

    public abstract void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String serviceId = intent.getStringExtra("serviceId");
            String userId = intent.getStringExtra("userId");
            String dataId = intent.getStringExtra("dataId");
            byte[] data = intent.getByteArrayExtra("data");
            int errorCode = intent.getIntExtra("errorCode", 200);
            ExtraInfo info = new ExtraInfo();
            switch (intent.getIntExtra("command", COMMAND_RECEIVE_DATA)) {
                case COMMAND_BIND_APP:
                    onBind(userId, errorCode, info);
                    break;
                case COMMAND_UNBIND_APP:
                    onUnbind(userId, errorCode, info);
                    break;
                case COMMAND_SEND_DATA:
                    onSendData(serviceId, dataId, errorCode, info);
                    break;
                case COMMAND_RESPONSE:
                    onResponse(serviceId, dataId, errorCode, data, info);
                    break;
                default:
                    onData(serviceId, userId, dataId, data, info);
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
