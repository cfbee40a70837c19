/*
 * Timestamps the phases of one network request and records each one as a named event in an
 * EventRecorder. When the request ends, it may send a summary line to NetStatReporter. Events and
 * recorder fields are guarded by a private lock. The static counters callCount and logCount are
 * shared by all timers and limit reports to five in all. The mark methods record phases, while
 * markDone and markFail end the request and call report.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

public final class RequestTimer {
    /**
     * The number of summaries sent so far; once it reaches 5, no more are sent.
     */
    static int logCount = 0;
    /**
     * Counts every call to report across all timers, which drives the every-20th sampling.
     */
    static int callCount = 0;
    long waitTime = 0L;
    String url;
    private Object lock;
    private String extraInfo = "";
    private String extraTag = "";
    long insertTime = 0L;
    long startTime = 0L;
    long dnsTime = 0L;
    long dneTime = 0L;
    long connectStart = 0L, connectEnd = 0L, ncStart = 0L, ncEnd = 0L;
    long sendStart = 0L, sendEnd = 0L;
    long recvStart = 0L, recvEnd = 0L;
    long bodyStart = 0L, bodyEnd = 0L;
    long headerStart = 0L, headerEnd = 0L;
    long reuseTime = 0L;
    long readTime = 0L;
    long finishTime = 0L;
    boolean failed = false;
    /**
     * Taken from the EventLog count at construction and passed to EventLog.getEventsFrom in
     * getSummary.
     */
    int connectionType;
    EventRecorder recorder;

    public RequestTimer() {
        this.lock = new Object();
        int count = EventLog.getInstance().getCount();
        this.connectionType = count;
        this.recorder = new EventRecorder(this, count);
    }

    /**
     * Records a failure and sets the flag without reporting, so a later markDone or markFail is
     * sampled as failed.
     */
    public final void markFailed() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        recordEvent("fail", System.currentTimeMillis());
        this.failed = true;
    }

    public final void markDone(int rt) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        long currentTimeMillis = System.currentTimeMillis();
        recordEvent("done", currentTimeMillis);
        report(0, rt, currentTimeMillis);
    }

    /**
     * Records the event and reports, but does not set the failed flag; only markFailed sets it.
     */
    public final void markFail(int err, int rt) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        long currentTimeMillis = System.currentTimeMillis();
        recordEvent("fail", currentTimeMillis);
        report(err, rt, currentTimeMillis);
    }

    /**
     * Stores the result fields on the recorder under the lock, then decides whether to send. For
     * example, with logCount 2 and no failure, the call that brings callCount to 40 sends a
     * summary and raises logCount to 3, and the call that brings it to 41 sends nothing.
     */
    private void report(int err, int rt, long time) {
        synchronized (this.lock) {
            EventRecorder recorder = this.recorder;
            recorder.retCode = err;
            recorder.rt = rt;
            recorder.time = time;
            this.recorder.buildSummary();
        }
        boolean b = false;
        callCount++;
        // only a few reports are sent: every failed request and every 20th call
        if (logCount < 5) {
            if (this.failed) {
                EventRecorder.bumpLogCount();
                b = true;
            } else {
                b = callCount % 20 == 0;
                if (b) {
                    EventRecorder.bumpLogCount();
                }
            }
        }
        if (b) {
            String summary;
            synchronized (this.lock) {
                summary = this.recorder.buildSummary() + "|" + getSummary();
            }
            // For example, a 250-character summary is cut to its first 200 characters followed by
            // "|...".
            if (summary.length() > 200) {
                summary = summary.substring(0, 200) + "|...";
            }
            new StringBuilder(":").append(summary).append("|url=").append(this.url);
            NetStatReporter.getInstance().addStableStat(summary);
        }
    }

    public final String getSummary() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.lock) {
            return EventLog.getInstance().getEventsFrom(this.connectionType);
        }
    }

    /**
     * A repeated name gets "1" appended. For example, the second "dns" is stored as "dns1", and a
     * third "dns" is also stored as "dns1", because the check looks only at the bare name.
     */
    public final void recordEvent(String s, long time) {
        synchronized (this.lock) {
            if (!this.recorder.names.contains(s)) {
                if (s.equals("done")) {
                    this.recorder.addEvent(s, time);
                } else {
                    this.recorder.addEvent(s, time);
                }
            } else {
                String string = s + "1";
                if (string.startsWith("done")) {
                    this.recorder.addEvent(string, time);
                } else {
                    this.recorder.addEvent(string, time);
                }
            }
        }
    }

    /**
     * Empties events and names so names can be reused without the suffix; the phase time fields
     * are left alone.
     */
    public final void clearRecords() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.lock) {
            this.recorder.names.clear();
            this.recorder.events.clear();
        }
    }

    /**
     * Zeros most phase fields but leaves insertTime, waitTime, the connect and nc times and failed
     * untouched. It runs without the lock.
     */
    public final void resetTimes() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.startTime = 0L;
        this.dnsTime = 0L;
        this.dneTime = 0L;
        this.reuseTime = 0L;
        this.readTime = 0L;
        this.sendStart = 0L;
        this.sendEnd = 0L;
        this.recvStart = 0L;
        this.recvEnd = 0L;
        this.bodyStart = 0L;
        this.bodyEnd = 0L;
        this.headerStart = 0L;
        this.headerEnd = 0L;
        this.finishTime = 0L;
    }

    /**
     * Each mark method stores the current time in its field and records it under a short event
     * name.
     */
    public final void markInsert() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.insertTime = System.currentTimeMillis();
        this.recordEvent("ins", this.insertTime);
    }

    public final void markDns() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.dnsTime = System.currentTimeMillis();
        this.recordEvent("dns", this.dnsTime);
    }

    public final void markDnsEnd() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.dneTime = System.currentTimeMillis();
        this.recordEvent("dne", this.dneTime);
    }

    public final void markConnectStart() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.connectStart = System.currentTimeMillis();
        this.recordEvent("ccts", this.connectStart);
    }

    public final void markConnectEnd() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.connectEnd = System.currentTimeMillis();
        this.recordEvent("ccte", this.connectEnd);
    }

    public final void markNcStart() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.ncStart = System.currentTimeMillis();
        this.recordEvent("ncts", this.ncStart);
    }

    public final void markNcEnd() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.ncEnd = System.currentTimeMillis();
        this.recordEvent("ncte", this.ncEnd);
    }
}
