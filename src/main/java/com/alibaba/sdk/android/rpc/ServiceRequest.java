/*
 * Plain mutable holder of a remote call; dataType defaults to the client's JSON format.
 */
package com.alibaba.sdk.android.rpc;

import java.util.Map;

/**
 * A call of a remote service method with its arguments.
 */
public class ServiceRequest {
    public String serviceName;
    public String methodName;
    public Map<String, Object> params;
    public byte dataType = RpcServiceClient.JSON;
}
