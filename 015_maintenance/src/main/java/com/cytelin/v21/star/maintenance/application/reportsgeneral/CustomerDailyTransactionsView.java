/*
 * Form that holds the daily transactions report's from and to dates as the user typed them.
 * clearView sets both dates to null, and CustomerDailyTransactionsCtrl parses them later.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class CustomerDailyTransactionsView extends BaseValidatorView {

    private String dateFrom;

    private String dateTo;

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(final String newDate) {
        dateFrom = newDate;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(final String newDate) {
        dateTo = newDate;
    }

    public void clearView() {
        setDateFrom(null);
        setDateTo(null);
    }

}
