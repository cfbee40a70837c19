package com.alibaba.mtl.appmonitor.model;

import com.alibaba.mtl.appmonitor.util.NumberParser;
import com.alibaba.mtl.log.model.LogField;
import com.pnf.dex2jar0;

import java.util.Set;

public class EventAttributes extends BaseStat {
    private static final Set<LogField> logFields = new UTDimensionValueSet$1();

    /**
     * Parses the EVENTID field as an int. A missing map, a missing value or unparsable text all
     * yield 0.
     */
    public final Integer getEventId() {
        dex2jar0.setMarker(dex2jar0.hasMarker() ? 1 : 0);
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

    public void clean() {
        super.clean();
    }

    public void fill(Object... args) {
        super.fill(args);
    }
}
