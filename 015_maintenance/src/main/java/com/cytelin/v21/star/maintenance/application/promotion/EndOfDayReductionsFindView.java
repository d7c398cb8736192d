/*
 * Carries the criteria and selected record of an end-of-day reduction search as plain strings. A
 * start and an end are each split into a date-time field and a separate time field, and beside
 * them sit the record's key, code and description and an immediate flag. Every value stays as
 * submitted text, null until set, with no parsing or checks here.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the EndOfDayReductionsFind screens: the properties its actions and pages read and set.
 */
public class EndOfDayReductionsFindView extends BaseFindView {

    private String startDateTime;

    /**
     * Held apart from startDateTime, and nothing here merges the two, so code that needs one real
     * start moment must combine them itself.
     */
    private String startTime;

    private String endDateTime;

    /**
     * Kept separate from endDateTime in the same way as the start pair.
     */
    private String endTime;

    /**
     * The record key in text form; turning it into a key object is left to the caller.
     */
    private String primaryKey;

    private String code;

    private String description;

    /**
     * A flag kept as a string rather than a boolean, so its on and off values are whatever text
     * the page posts.
     */
    private String immediate;

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImmediate() {
        return immediate;
    }

    public void setImmediate(String immediate) {
        this.immediate = immediate;
    }
}
