/*
 * Holds the stock card report's filter values as plain strings, on top of the store and company
 * values that StockCard reads through getters inherited from BaseReportParameters.
 */
package com.cytelin.v21.star.domain.reports;

public class StockCardParameters extends BaseReportParameters {
    /**
     * Week bounds are stored exactly as given, with no parsing and no check that from comes before
     * to.
     */
    private String weekFrom;
    private String weekTo;
    /**
     * Supplier and prgp filters each keep a code and a name side by side.
     */
    private String supplierCodeFrom;
    private String supplierNameFrom;
    private String prgpCodeFrom;
    private String prgpNameFrom;
    /**
     * These option fields are strings with no default or validation; each stays null until its
     * setter is called.
     */
    private String incInactiveLines;
    private String primarySupplierOnly;
    private String inactiveLinesDesc;

    public void setWeekFrom(String weekFrom) {
        this.weekFrom = weekFrom;
    }

    public String getWeekFrom() {
        return weekFrom;
    }

    public void setWeekTo(String weekTo) {
        this.weekTo = weekTo;
    }

    public String getWeekTo() {
        return weekTo;
    }

    public void setSupplierCodeFrom(String supplierCodeFrom) {
        this.supplierCodeFrom = supplierCodeFrom;
    }

    public String getSupplierCodeFrom() {
        return supplierCodeFrom;
    }

    public void setSupplierNameFrom(String supplierNameFrom) {
        this.supplierNameFrom = supplierNameFrom;
    }

    public String getSupplierNameFrom() {
        return supplierNameFrom;
    }

    public void setPrgpCodeFrom(String prgpCodeFrom) {
        this.prgpCodeFrom = prgpCodeFrom;
    }

    public String getPrgpCodeFrom() {
        return prgpCodeFrom;
    }

    public void setPrgpNameFrom(String prgpNameFrom) {
        this.prgpNameFrom = prgpNameFrom;
    }

    public String getPrgpNameFrom() {
        return prgpNameFrom;
    }

    public void setIncInactiveLines(String incInactiveLines) {
        this.incInactiveLines = incInactiveLines;
    }

    public String getIncInactiveLines() {
        return incInactiveLines;
    }

    /**
     * The matching getter is getPrimarySupplier, not getPrimarySupplierOnly.
     */
    public void setPrimarySupplierOnly(String primarySupplierOnly) {
        this.primarySupplierOnly = primarySupplierOnly;
    }

    public String getPrimarySupplier() {
        return primarySupplierOnly;
    }

    public void setInactiveLinesDesc(String inactiveLinesDesc) {
        this.inactiveLinesDesc = inactiveLinesDesc;
    }

    public String getInactiveLinesDesc() {
        return inactiveLinesDesc;
    }
}
