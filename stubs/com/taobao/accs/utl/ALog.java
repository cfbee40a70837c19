/*
 * Stand-in for the ACCS SDK's ALog (com.taobao.accs.utl): whether ACCS logs go to the remote log.
 * This stand-in logs nothing remotely; it keeps the switch.
 */
package com.taobao.accs.utl;

public final class ALog {
    private static volatile boolean useTlog = true;

    private ALog() {
    }

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

}
