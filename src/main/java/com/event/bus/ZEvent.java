package com.event.bus;

/**
 * An app event on the EventBus: its id and the values that go with it.
 */
public class ZEvent {

    private final int eventId;
    private final Object[] params;

    public ZEvent(int eventId, Object... params) {
        this.eventId = eventId;
        this.params = params;
    }

    public int getEventId() {
        return eventId;
    }

    public Object[] getParams() {
        return params;
    }
}
