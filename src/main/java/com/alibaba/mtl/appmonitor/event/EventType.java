/*
 * Gives each kind of event a numeric id and a key string, and looks a kind up by its id.
 */
package com.alibaba.mtl.appmonitor.event;

/**
 * The kinds of monitor events, each with its UT event id and the args key its aggregated data
 * goes under.
 */
public enum EventType {
    ALARM(1, "alarmData"), COUNTER(2, "counterData"), STAT(3, "statData");

    private final int eventId;
    private final String aggregateEventArgsKey;

    EventType(int eventId, String aggregateEventArgsKey) {
        this.eventId = eventId;
        this.aggregateEventArgsKey = aggregateEventArgsKey;
    }

    public int getEventId() {
        return eventId;
    }

    public String getAggregateEventArgsKey() {
        return aggregateEventArgsKey;
    }

    /**
     * Linear scan over the three values: 2 gives COUNTER, and an unknown id such as 4 gives null.
     */
    public static EventType getEventType(int eventId) {
        for (EventType type : values()) {
            if (type.eventId == eventId) {
                return type;
            }
        }
        return null;
    }
}
