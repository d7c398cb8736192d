/*
 * Holds, as plain bean properties on top of BaseFindView, the fields of one supplier claim as the
 * screens show them: a key, dates, supplier code and name, a total and state flags. Every value is
 * kept as text except the two boolean flags and the order count, so any formatting or parsing
 * happens in the callers. The setters store whatever they are given, null included.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the SupplierClaims screens: the properties its actions and pages read and set.
 */
public class SupplierClaimsView extends BaseFindView {

    private boolean deleted;

    private boolean disabled;

    /**
     * The record key as a string; nothing here turns it into a PrimaryKey.
     */
    private String primaryKey;

    private String claimedDate;

    private String createdDate;

    private String supplierCode;

    private String supplierName;

    /**
     * Text rather than a number, so it holds whatever formatted value a caller sets.
     */
    private String totalValue;

    /**
     * A String kept apart from the boolean disabled; setting one never changes the other.
     */
    private String enabled;

    private int noOfOrders;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getClaimedDate() {
        return claimedDate;
    }

    public void setClaimedDate(String claimedDate) {
        this.claimedDate = claimedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public int getNoOfOrders() {
        return noOfOrders;
    }

    public void setNoOfOrders(int noOfOrders) {
        this.noOfOrders = noOfOrders;
    }
}
