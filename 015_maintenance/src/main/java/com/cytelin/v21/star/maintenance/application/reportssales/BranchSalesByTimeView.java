/*
 * Holds the branch sales by time form: optional from and to dates as entered text, and the report
 * level as a string index that BranchSalesByTimeCtrl parses, "0" for detail and "1" for summary.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class BranchSalesByTimeView extends BaseValidatorView {
    private String dateFrom = null;
    private String dateTo = null;
    private String radioReportType;

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String newDate) {
        dateFrom = newDate;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String newDate) {
        dateTo = newDate;
    }

    public String getRadioReportType() {
        return radioReportType;
    }

    public void setRadioReportType(String radioReportType) {
        this.radioReportType = radioReportType;
    }

    /**
     * Restores the first-display defaults of detail level and no dates.
     */
    public void clearView() {
        setRadioReportType("0");
        setDateFrom(null);
        setDateTo(null);
        return;
    }
}
