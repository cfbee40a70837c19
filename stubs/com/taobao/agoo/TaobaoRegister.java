/*
 * Stand-in for the agoo SDK's TaobaoRegister (com.taobao.agoo, the notification push client):
 * keeps the name of the app's service that receives agoo messages.
 */
package com.taobao.agoo;

public final class TaobaoRegister {
    private static volatile String msgReceiveService;

    private TaobaoRegister() {
    }

    public static void setAgooMsgReceiveService(String serviceClassName) {
        msgReceiveService = serviceClassName;
    }

}
