/*
 * Keeps an ordered list of named timestamps for one RequestTimer, plus the set of names already
 * used, and turns them into a short text summary. Event times in the summary are offsets from when
 * this recorder was created.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

final class EventRecorder {
    final RequestTimer timer;
    ArrayList<TimedEvent> events;
    HashSet<String> names;
    long startTime;
    int retCode;
    int rt;
    long time;

    /**
     * Writes connectionType back into the timer, so both objects hold the same value.
     */
    public EventRecorder(final RequestTimer timer, final int connectionType) {
        this.timer = timer;
        this.events = new ArrayList<TimedEvent>();
        this.names = new HashSet<String>();
        this.startTime = System.currentTimeMillis();
        this.retCode = 0;
        this.rt = -1;
        this.time = this.startTime;
        timer.connectionType = connectionType;
    }

    /**
     * The names set lets RequestTimer spot a repeated event name before adding it.
     */
    final boolean addEvent(final String s, final long n) {
        this.names.add(s);
        return this.events.add(new TimedEvent(this.timer, s, n));
    }

    /**
     * For example, rt 3, ret 0 and a dns event 12 ms after start give "rt:3;ret:0;dns:12;".
     * Appending stops once the text reaches 100 characters, so the last event kept can push it
     * past 100.
     */
    final String buildSummary() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String s = "rt:" + this.rt + ";";
        final String string = s + "ret:" + this.retCode + ";";
        String string2 = string;
        final Iterator<TimedEvent> iterator = this.events.iterator();
        while (iterator.hasNext()) {
            final TimedEvent e = iterator.next();
            s = string2 + e.name + ":" + (e.time - this.startTime) + ";";
            string2 = s;
            if (s.length() >= 100) {
                break;
            }
        }
        return string2;
    }

    /**
     * Raises a counter shared by every RequestTimer, with no locking.
     */
    public static void bumpLogCount() {
        RequestTimer.logCount++;
    }

    /** A named moment of a request. */
    static final class TimedEvent {
        final RequestTimer timer;
        final String name;
        /**
         * An absolute time in milliseconds; buildSummary converts it to an offset.
         */
        final long time;

        TimedEvent(RequestTimer timer, String name, long time) {
            this.timer = timer;
            this.name = name;
            this.time = time;
        }
    }
}
