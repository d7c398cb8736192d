package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * <p>Title: VatSalesKeyedView</p>
 * <p>Description: Stores VAT Sales Keyed Report Data</p>
 */
public class VatSalesKeyedView extends BaseValidatorView {

    /**
     * Dates stay as the raw text the user typed; they are parsed only when the report is run.
     */
    private String dateFrom;
    private String dateTo;


    /**
     * Method getDateFrom.
     * @return String
     */
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * Method setDateFrom.
     * @param newDate
     */
    public void setDateFrom(final String newDate) {
        this.dateFrom = newDate;
    }

    /**
     * Method getDateTo.
     * @return String
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * Method setDateTo.
     * @param newDate
     */
    public void setDateTo(final String newDate) {
        this.dateTo = newDate;
    }

    /**
     * Null dates are treated as no bound when the report runs.
     */
    public void clearView() {
        setDateFrom(null);
        setDateTo(null);
    }
}
