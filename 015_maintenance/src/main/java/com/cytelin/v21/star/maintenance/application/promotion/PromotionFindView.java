/*
 * Collects everything a promotion search or selection form posts. That covers the promotion's key,
 * code and description, a start and an end as separate date-time and time texts, an immediate flag
 * and seven day flags. It also holds a header check state, two status fields, a date range both as
 * entered text and as parsed Date objects, and type, created, modified and descriptor texts. Only
 * parsedFromDate and parsedToDate are not strings. Nothing here fills them from dateFrom or
 * dateTo, so a caller must parse and store them before they are read.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;
import java.util.Date;

/**
 * Form bean of the PromotionFind screens: the properties its actions and pages read and set.
 */
public class PromotionFindView extends BaseFindView {

    /**
     * The key in text form; converting it is left to the caller.
     */
    private String primaryKey;

    private String code;

    private String description;

    private String startDateTime;

    private String endDateTime;

    /**
     * startTime and endTime sit apart from startDateTime and endDateTime, and this class never
     * joins the two halves.
     */
    private String startTime;

    private String endTime;

    /**
     * A flag kept as text, so its values are whatever the page posts.
     */
    private String immediate;

    /**
     * day1 to day7 are seven separate properties rather than an array, so each is bound by its own
     * name, and this class gives no meaning to any of their values.
     */
    private String day1;

    private String day2;

    private String day3;

    private String day4;

    private String day5;

    private String day6;

    private String day7;

    /**
     * Kept as text; a checkbox left unticked is normally not posted at all, so this may stay at
     * its old value or null rather than turning false.
     */
    private String headerChecked;

    /**
     * Held apart from status; this class never copies one into the other.
     */
    private String enteredStatus;

    /**
     * Null until a caller parses dateFrom and sets it; the two are never synced here, so a later
     * change to dateFrom leaves this value stale.
     */
    private Date parsedFromDate;

    /**
     * Likewise null until set from dateTo by a caller, and not updated when dateTo changes.
     */
    private Date parsedToDate;

    private String status;

    /**
     * The range start as raw posted text, kept next to its parsed form.
     */
    private String dateFrom;

    private String dateTo;

    private String promType;

    /**
     * created and modified are held as text, not as Date, so no format is enforced here.
     */
    private String created;

    private String modified;

    private String descriptor;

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

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getImmediate() {
        return immediate;
    }

    public void setImmediate(String immediate) {
        this.immediate = immediate;
    }

    public String getDay1() {
        return day1;
    }

    public void setDay1(String day1) {
        this.day1 = day1;
    }

    public String getDay2() {
        return day2;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }

    public String getDay3() {
        return day3;
    }

    public void setDay3(String day3) {
        this.day3 = day3;
    }

    public String getDay4() {
        return day4;
    }

    public void setDay4(String day4) {
        this.day4 = day4;
    }

    public String getDay5() {
        return day5;
    }

    public void setDay5(String day5) {
        this.day5 = day5;
    }

    public String getDay6() {
        return day6;
    }

    public void setDay6(String day6) {
        this.day6 = day6;
    }

    public String getDay7() {
        return day7;
    }

    public void setDay7(String day7) {
        this.day7 = day7;
    }

    public String getHeaderChecked() {
        return headerChecked;
    }

    public void setHeaderChecked(String headerChecked) {
        this.headerChecked = headerChecked;
    }

    public String getEnteredStatus() {
        return enteredStatus;
    }

    public void setEnteredStatus(String enteredStatus) {
        this.enteredStatus = enteredStatus;
    }

    public Date getParsedFromDate() {
        return parsedFromDate;
    }

    public void setParsedFromDate(Date parsedFromDate) {
        this.parsedFromDate = parsedFromDate;
    }

    public Date getParsedToDate() {
        return parsedToDate;
    }

    public void setParsedToDate(Date parsedToDate) {
        this.parsedToDate = parsedToDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getPromType() {
        return promType;
    }

    public void setPromType(String promType) {
        this.promType = promType;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }
}
