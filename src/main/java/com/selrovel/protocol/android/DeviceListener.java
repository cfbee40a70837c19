/*
 * Callback contract for device authentication: the implementation supplies an app secret and is
 * told whether authentication came back OK or as a server error.
 */
package com.selrovel.protocol.android;

public interface DeviceListener {

    public String appSecret();

    public void deviceAuthResult(DeviceAuthResult device);

    public static enum DeviceAuthResult {
        OK,
        SERVER_ERROR
    }
}
