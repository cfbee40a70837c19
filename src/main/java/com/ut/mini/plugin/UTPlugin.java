/*
 * Abstract plugin contract: list the message ids wanted, and handle each delivered message code
 * with its argument object.
 */
package com.ut.mini.plugin;

/**
 * A plugin that receives the messages of the ids it asks for from the UT SDK.
 */
public abstract class UTPlugin {
    public abstract int[] returnRequiredMsgIds();

    public abstract void onPluginMsgArrivedFromSDK(int msgCode, Object objArgs);
}
