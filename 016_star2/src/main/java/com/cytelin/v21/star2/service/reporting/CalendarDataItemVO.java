package com.cytelin.v21.star2.service.reporting;

/**
 * One calendar period offered as report criteria: its number and its description.
 */
public class CalendarDataItemVO {

    private final String id;
    private final String description;

    public CalendarDataItemVO(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
