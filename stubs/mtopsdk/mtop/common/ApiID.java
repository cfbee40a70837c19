/*
 * Stand-in for the mtop SDK's ApiID (mtopsdk, the gateway client): the handle of an async call.
 */
package mtopsdk.mtop.common;

public class ApiID {
    private volatile boolean cancelled;

    /** The listener is not called for a call cancelled before it finishes. */
    public void cancelApiCall() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
