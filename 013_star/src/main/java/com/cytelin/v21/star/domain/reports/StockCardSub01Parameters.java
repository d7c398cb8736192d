/*
 * Carries the stock card sub-report filters as strings, alongside the store and company values
 * inherited from BaseReportParameters; StockCardSub01 reads the week bounds, supplier code, prgp
 * code and the two option strings from it.
 */
package com.cytelin.v21.star.domain.reports;

public class StockCardSub01Parameters extends BaseReportParameters {
    /**
     * Week bounds are stored as given, with no format or ordering check.
     */
    private String weekFrom;
    private String weekTo;

    /**
     * The display week strings are kept apart from weekFrom and weekTo; their setters name the
     * argument weekFrom or weekTo but write only these fields.
     */
    private String weekFromDisp;
    private String weekToDisp;


    private String supplierCodeFrom;
    /**
     * Each filter keeps a name next to its code; StockCardSub01 sends the codes to the DAO.
     */
    private String supplierNameFrom;
    private String prgpCodeFrom;
    private String prgpNameFrom;
    private String incInactiveLines;
    /**
     * Stored with no default, and read back through getPrimarySupplier.
     */
    private String primarySupplierOnly;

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

    public void setWeekFromDisp(String weekFrom) {
        this.weekFromDisp = weekFrom;
    }

    public String getWeekFromDisp() {
        return weekFromDisp;
    }

    public void setWeekToDisp(String weekTo) {
        this.weekToDisp = weekTo;
    }

    public String getWeekToDisp() {
        return weekToDisp;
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

    public void setPrimarySupplierOnly(String primarySupplierOnly) {
        this.primarySupplierOnly = primarySupplierOnly;
    }

    public String getPrimarySupplier() {
        return primarySupplierOnly;
    }
}
