/*
 * Reads log attributes from the inherited string-keyed fields map: getEventId parses the event-id
 * entry into a number, and getArgs returns every other entry. clean and fill only pass through to
 * BaseStat.
 */
package com.alibaba.mtl.appmonitor.model;

import com.alibaba.mtl.appmonitor.util.NumberParser;
import com.alibaba.mtl.log.model.LogField;
import com.pnf.dex2jar0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EventAttributes extends BaseStat {
    /**
     * Keys, compared as LogField.toString(), that getArgs treats as the log's own and leaves out;
     * the set holds only EVENTID.
     */
    private static final Set<LogField> logFields = EnumSet.of(LogField.EVENTID);

    public final Integer getEventId() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
        // Defaults to 0, so a missing fields map, a missing entry or unparsable text such as "abc"
        // all yield 0, and the result is never null.
        int eventId = 0;
        if (this.fields != null) {
            String eventIdValue = (String) this.fields.get(LogField.EVENTID.toString());
            if (eventIdValue != null) {
                try {
                    eventId = NumberParser.parseInt(eventIdValue);
                } catch (NumberFormatException e) {
                }
            }
        }
        return Integer.valueOf(eventId);
    }

    /**
     * The fields other than the log's own fields, which the log carries as args.
     */
    public final Map<String, String> getArgs() {
        Map<String, String> args = new HashMap<>();
        if (this.fields != null) {
            for (Map.Entry<String, String> e : this.fields.entrySet()) {
                boolean own = false;
                for (LogField field : logFields) {
                    // Exact string comparison, so a key that differs only in case still counts as
                    // an arg and is copied.
                    own |= field.toString().equals(e.getKey());
                }
                if (!own) {
                    args.put(e.getKey(), e.getValue());
                }
            }
        }
        return args;
    }

    public void clean() {
        super.clean();
    }

    public void fill(Object... args) {
        super.fill(args);
    }
}
