/*
 * Validates the product audit form and runs the product audit request report. execute first
 * reloads the list of data fields from the session so the input page can redraw it, then requires
 * a start date. It fills a Hashtable with the date range, SKU, data field, change type and user
 * name, using empty strings for missing optional values. The runner's returned file name is stored
 * in the session under "reportFilename" and "report" is returned. A validation error or any runner
 * failure returns INPUT.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.util.Dates;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;

public class ViewProductAudit extends BaseSessionAction {
    private String dateFrom;
    private String dateTo;
    private String branchId;
    private String branchName;
    private String userId;
    private String selectedDataField;
    private String skuCode;
    private String changeType;
    private Collection<IValidationCode> dataFields;

    public String execute() {

        // Loaded before validation so the data field list is on hand even when the form is sent
        // back.
        this.dataFields = (Collection<IValidationCode>) this.getSessionStore().retrieve("CO_AUDIT_PRODUCT_CHANGE_FIELDS", this.getScope());
        this.validateInput();
        if (this.getActionErrors().size() > 0) {
            return INPUT;
        }

        Hashtable reportParams = new Hashtable();
        // dateFrom is non-blank here, because validateInput adds an error otherwise.
        String startDateStr = processReportDate(this.dateFrom, "yyyyMMdd");
        reportParams.put("date_from_ccyymmdd", startDateStr);

        // A blank end date means up to today. Both branches append the same trailing "9" to the
        // eight-digit yyyyMMdd value.
        if (this.dateTo == null || this.dateTo.length() == 0) {

            Date now = Dates.now();
            reportParams.put("date_to_ccyymmdd", processReportDate(now, "yyyyMMdd") + "9");
        } else {
            String endDateStr = processReportDate(this.dateTo, "yyyyMMdd");
            reportParams.put("date_to_ccyymmdd", endDateStr + "9");
        }

        // Empty strings stand in for missing values because Hashtable throws NullPointerException
        // on a null value.
        if (this.skuCode == null || this.skuCode.length() == 0) {
            reportParams.put("prod_sku_from", "");
        } else {
            reportParams.put("prod_sku_from", this.skuCode);
        }

        // selectedDataField must be non-null here; the placeholder "dummy" is sent as an empty
        // audit field.
        if (this.selectedDataField.equals("dummy")) {
            reportParams.put("audit_field", "");
        } else {
            reportParams.put("audit_field", this.selectedDataField);
        }

        // changeType is sent as posted, so it must be non-null for the Hashtable to accept it.
        reportParams.put("report_type_001", this.changeType);


        if (this.userId == null || this.userId.length() == 0) {
            reportParams.put("login_name", "");
        } else {
            reportParams.put("login_name", this.userId);
        }

        if (log.isDebugEnabled()) {
            log.debug("Answering Prompts for Product Audit Request report");
            log.debug("data field " + (this.selectedDataField.equals("dummy") ? "Not Specified" : this.selectedDataField));
            log.debug("date From " + this.dateFrom);
            log.debug("date To " + this.dateTo);
            log.debug("Action " + this.changeType);
            log.debug("user id " + this.userId);
            log.debug("prod sku " + this.skuCode);
        }

        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        try {
            String reportFilename = runner.runReport("Product_Audit_Request_Report", reportParams, 2);
            this.getSessionStore().store("reportFilename", this.getScope(), reportFilename);

            if (log.isDebugEnabled()) {
                log.debug("Report filename = " + reportFilename);
            }
        } catch (Throwable e) {
            log.error("exception caught");
            e.printStackTrace();
            addActionError("The Product Audit Request report could not be produced.");
            return INPUT;
        }
        return "report";
    }

    public String getBranchId() {
        return this.branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getChangeType() {
        return this.changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    /**
     * Exposes the session-loaded list of data fields to the page.
     */
    public Collection<IValidationCode> getDataFields() {
        return this.dataFields;
    }

    public void setDataFields(Collection<IValidationCode> dataFields) {
        this.dataFields = dataFields;
    }

    public String getDateFrom() {
        return this.dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return this.dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getSelectedDataField() {
        return this.selectedDataField;
    }

    public void setSelectedDataField(String selectedDataField) {
        this.selectedDataField = selectedDataField;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only the start date is mandatory. A missing one adds an action error, which execute checks
     * before building any parameters.
     */
    private void validateInput() {
        //validate mandatory fields
        if (this.dateFrom == null || this.dateFrom.length() == 0) {
            addActionError("errors.isRequired", new String[]{"Date From"}, true);
        }
    }
}
