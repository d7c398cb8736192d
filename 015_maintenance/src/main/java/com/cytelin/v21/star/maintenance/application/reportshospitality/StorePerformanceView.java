/*
 * Holds a store-performance report request: a from date, a to date and a reporting period, all as
 * unparsed strings.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the StorePerformance screens: the properties its actions and pages read and set.
 */
public class StorePerformanceView extends BaseValidatorView {

    /**
     * Text as entered; nothing here checks its format or that dateFrom is not after dateTo.
     */
    private String dateFrom;

    private String dateTo;

    private String reportingPeriod;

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

    public String getReportingPeriod() {
        return reportingPeriod;
    }

    public void setReportingPeriod(String reportingPeriod) {
        this.reportingPeriod = reportingPeriod;
    }
}
