package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller class for Supplier Performance Report dealing with the selection
 */
public class SupplierPerformanceCtrl extends BaseCtrl {
    /**
     * Process the execute method
     *
     * @param mapping The action mapping used to access this action
     * @param form The form class for this action
     * @param request The request details
     * @param response The response details
     * @return the forward
     * @throws Throwable If an error occurs
     */
    @Override
    public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {

        SupplierPerformanceView view;
        IUserContainer user;
        IReportRunner runner = null;

        String orgUnitCode;
        String reportFilename;
        String path;
        Hashtable params;

        // The form must be a SupplierPerformanceView or this cast throws ClassCastException.
        view = (SupplierPerformanceView) form;
        user = getUserContainer(request);

        // Get the OrgUnit
        orgUnitCode = user.getOrgUnit().getCode();

        // Param list filling here:
        params = new Hashtable();
        // Hashtable rejects null values, so a null org unit code throws NullPointerException here.
        params.put("orgu_code", orgUnitCode);
        // Passed without a blank check. A null detail level makes Hashtable.put throw
        // NullPointerException.
        params.put("report_detail_level", view.getReportDetailLevel());
        params.put("supplier_code_from", (GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view
              .getSupplierFrom()));
        params.put("supplier_code_to", (GenericValidator.isBlankOrNull(view.getSupplierTo()) ? " " : view
              .getSupplierTo()));
        // Dates are passed as entered, without parsing. Blank bounds fall back to eight-digit
        // all-zero and all-nine sentinels.
        params.put("date_from", (GenericValidator.isBlankOrNull(view.getDateFrom()) ? "00000000" : view
              .getDateFrom()));
        // A 9 is appended only to an entered To date, so D becomes D9. The all-nine default gets
        // no suffix.
        params.put("date_to", (GenericValidator.isBlankOrNull(view.getDateTo()) ? "99999999" : view
              .getDateTo()+"9"));

        // Get the Report Runner
        runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        // Run the report
        reportFilename = runner.runReport(request, "supplierperformance", params);

        // Push to the output folder
        path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return (ReportUtils.reportForwardPath(path));
    }
}
