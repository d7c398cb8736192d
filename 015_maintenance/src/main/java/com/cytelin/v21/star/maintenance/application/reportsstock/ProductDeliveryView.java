/*
 * Holds a product-delivery report's filters together with the list of deliveries found. The
 * filters are a delivery note number, a date range and a supplier code. hasDeliveryNoteNumber
 * tells callers whether a note number was actually entered.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.reports.IProductDelivery;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import java.util.List;

/**
 * Form bean of the ProductDelivery screens: the properties its actions and pages read and set.
 */
public class ProductDeliveryView extends BaseValidatorView {

    private String deliveryNoteNumber;

    private String dateFrom;

    private String dateTo;

    private String supplierCode;

    /**
     * Null until set, because the class does not create an empty list.
     */
    private List<IProductDelivery> deliveries;

    public String getDeliveryNoteNumber() {
        return deliveryNoteNumber;
    }

    public void setDeliveryNoteNumber(String deliveryNoteNumber) {
        this.deliveryNoteNumber = deliveryNoteNumber;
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

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public List<IProductDelivery> getDeliveries() {
        return deliveries;
    }

    public void setDeliveries(List<IProductDelivery> deliveries) {
        this.deliveries = deliveries;
    }

    /**
     * True only for non-null text with at least one non-space character: "  " gives false, " 12 "
     * gives true.
     */
    public boolean hasDeliveryNoteNumber() {
        return deliveryNoteNumber != null && deliveryNoteNumber.trim().length() > 0;
    }
}
