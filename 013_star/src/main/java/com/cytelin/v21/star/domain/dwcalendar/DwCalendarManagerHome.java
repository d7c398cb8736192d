package com.cytelin.v21.star.domain.dwcalendar;

/**
 * Creates the data warehouse calendar manager.
 */
public class DwCalendarManagerHome {

    public static IDwCalendarManager create() {
        // The manager has no fields, so each call may return a new one.
        return new DwCalendarManager();
    }
}
