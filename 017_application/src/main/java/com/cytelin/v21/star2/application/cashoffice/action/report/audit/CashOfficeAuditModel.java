/*
 * Holds the audit report criteria as plain strings, with no parsing or checks here, so dates and
 * values stay exactly as typed. Only the four drop-down fields go through the dummy mapping; the
 * branch, dates, user, session and value fields keep whatever was set, "dummy" included. The
 * mapping changes the fields in place, so a getter called before it still returns "dummy" for an
 * unchosen drop-down.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import java.io.Serializable;

/**
 * The criteria of the cash office audit report, bound from the criteria form. The drop-downs of the
 * form send "dummy" when nothing is chosen.
 */
public class CashOfficeAuditModel implements Serializable {

    /** The value a drop-down sends when nothing is chosen */
    private static final String DUMMY = "dummy";

    private String branchId;
    private String branchName;
    /**
     * Dates are kept as text, and their format is not checked in this class.
     */
    private String dateFrom;
    private String dateTo;
    private String userId;
    private String selectedRepository;
    private String sessionId;
    private String selectedSessionEventType;
    private String selectedReasonType;
    private String selectedReason;
    /**
     * The value range bounds are strings too, so an empty or non-numeric entry is stored as it is.
     */
    private String valueFrom;
    private String valueTo;

    /**
     * Clears the drop-down choices that hold the "dummy" value, so that they count as not chosen.
     */
    public void mapTheDummyValuesSuppliedInTheReport() {
        // Running the mapping again changes nothing, since a cleared field is null and null is
        // kept.
        selectedRepository = undummy(selectedRepository);
        selectedSessionEventType = undummy(selectedSessionEventType);
        selectedReasonType = undummy(selectedReasonType);
        selectedReason = undummy(selectedReason);
    }

    /**
     * Calling equals on the constant keeps a null value from throwing: null maps to null and
     * "dummy" maps to null, while a case variant such as "Dummy" is kept because the comparison is
     * exact.
     */
    private static String undummy(String value) {
        return DUMMY.equals(value) ? null : value;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSelectedRepository() {
        return selectedRepository;
    }

    public void setSelectedRepository(String selectedRepository) {
        this.selectedRepository = selectedRepository;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSelectedSessionEventType() {
        return selectedSessionEventType;
    }

    public void setSelectedSessionEventType(String selectedSessionEventType) {
        this.selectedSessionEventType = selectedSessionEventType;
    }

    public String getSelectedReasonType() {
        return selectedReasonType;
    }

    public void setSelectedReasonType(String selectedReasonType) {
        this.selectedReasonType = selectedReasonType;
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    public void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
    }

    public String getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(String valueFrom) {
        this.valueFrom = valueFrom;
    }

    public String getValueTo() {
        return valueTo;
    }

    public void setValueTo(String valueTo) {
        this.valueTo = valueTo;
    }
}
