/*
 * Stand-in for ALog of the ACCS network layer (anet.channel.util): whether its logs go to the
 * remote log. This stand-in logs nothing remotely; it keeps the switch.
 */
package anet.channel.util;

public final class ALog {
    private static volatile boolean useTlog = true;

    private ALog() {
    }

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

}
