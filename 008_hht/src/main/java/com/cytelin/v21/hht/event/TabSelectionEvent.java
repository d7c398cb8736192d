package com.cytelin.v21.hht.event;

import java.util.EventObject;

/**
 * This event is sent when the user selects the GUI tabs
 */
public class TabSelectionEvent extends EventObject {

    /** Login tab selected */
    public static final int LOGIN = 0;
    /** User tab selected */
    public static final int USER = 1;
    /** System tab selected */
    public static final int SYSTEM = 2;

    /**
     * Expected to be LOGIN, USER or SYSTEM, but any int is accepted unchecked.
     */
    private int eventType;

    /**
     * source must be non-null; EventObject rejects null.
     */
    public TabSelectionEvent(int type, Object source) {
        super(source);
        eventType = type;
    }

    /**
     * Gets the tab that has been selected
     * @return a constant representing the tab selected
     */
    public int getEventType() {
        return eventType;
    }
}
