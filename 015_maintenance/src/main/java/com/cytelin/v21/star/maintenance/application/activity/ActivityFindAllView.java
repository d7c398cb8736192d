/*
 * Holds the search criteria of the activity list on top of what BaseFindView supplies: a status, a
 * date range both as entered and as parsed, and the status collection for the drop-down.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.cytelin.v21.star.framework.application.BaseFindView;
import java.util.Collection;

/**
 * Form bean of the ActivityFindAll screens: the properties its actions and pages read and set.
 */
public class ActivityFindAllView extends BaseFindView {

    private String status;

    /**
     * dateFrom and dateTo keep the user's input; parsedFromDate and parsedToDate are separate
     * fields, so setting one pair leaves the other unchanged.
     */
    private String dateFrom;

    private String dateTo;

    private String parsedFromDate;

    private String parsedToDate;

    /**
     * Raw Collection whose element type is not fixed here; it is null until an action sets it.
     */
    private Collection statusCol;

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

    public String getParsedFromDate() {
        return parsedFromDate;
    }

    public void setParsedFromDate(String parsedFromDate) {
        this.parsedFromDate = parsedFromDate;
    }

    public String getParsedToDate() {
        return parsedToDate;
    }

    public void setParsedToDate(String parsedToDate) {
        this.parsedToDate = parsedToDate;
    }

    public Collection getStatusCol() {
        return statusCol;
    }

    public void setStatusCol(Collection statusCol) {
        this.statusCol = statusCol;
    }
}
