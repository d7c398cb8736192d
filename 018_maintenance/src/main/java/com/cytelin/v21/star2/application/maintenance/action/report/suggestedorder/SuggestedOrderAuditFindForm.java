package com.cytelin.v21.star2.application.maintenance.action.report.suggestedorder;

/**
 * Mimics the suggested order audit search form. Every field holds the text as entered; blank means
 * the criterion is not used.
 */
public class SuggestedOrderAuditFindForm {

    private String dateFrom;
    private String dateTo;
    private String supplierCode;
    private String purchaseOrderNumber;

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

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }
}
