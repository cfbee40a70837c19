/*
 * Stand-in for the ACCS SDK's IAppReceiver (com.taobao.accs, the long-link push client): the
 * app's receiver of bind results and of the service names for each service id.
 */
package com.taobao.accs;

import java.util.Map;

public interface IAppReceiver {
    Map<String, String> getAllServices();

    String getService(String serviceId);

    void onData(String userId, String dataId, byte[] data);

    void onBindApp(int errorCode);

    void onBindUser(String userId, int errorCode);

    void onUnbindApp(int errorCode);

    void onUnbindUser(int errorCode);

    void onSendData(String dataId, int errorCode);
}
