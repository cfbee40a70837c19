/*
 * Stub: stands in for the session centre of Taobao's network SDK (anet), which is not served. The
 * app tells it when a screen comes to the front or goes to the back; with no long-lived sessions
 * here it only keeps that state.
 */
package anet.channel;

public final class SessionCenter {
    private static final SessionCenter INSTANCE = new SessionCenter();

    private volatile boolean background;

    public static SessionCenter getInstance() {
        return INSTANCE;
    }

    public void enterForeground() {
        background = false;
    }

    public void enterBackground() {
        background = true;
    }
}
