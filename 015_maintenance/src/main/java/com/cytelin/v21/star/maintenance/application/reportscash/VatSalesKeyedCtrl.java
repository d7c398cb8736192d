/*
 * Handles the submit of the keyed-item VAT sales criteria form. It reads the optional from and to
 * dates off the form, rewrites each one that parses into dd/MM/yyyy, and builds a parameter table
 * for VATSummaryItemReport. That table pins the org unit to the logged-in user's, asks for
 * product-level sales with refunds and the KEYED_ITEMS filter, and sends every other range as a
 * fixed empty string. The runner from ReportRunnerFactory produces the report file, and
 * ReportUtils turns its name into the forward handed back to Struts.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: VatSalesKeyedCtrl</p>
 * <p>Description: Executes the VAT Sales Keyed Report </p>
 *
 */
public class VatSalesKeyedCtrl extends BaseCtrl {

    /**
     * Runs the VAT summary item report for keyed items and forwards to it.
     */
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {
        final VatSalesKeyedView view = (VatSalesKeyedView) form;

        final IUserContainer user = getUserContainer(request);
        // The org unit comes from the session user, not from the form, so the report is always
        // scoped to the caller's own unit.
        final String orgUnitCode = user.getOrgUnit().getCode();

        // Output pattern for both bounds: whatever text Dates.parseDateOnly accepts, the report
        // receives zero-padded day/month/year.
        final SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");
        // These stay empty when a field is blank or fails to parse, which later selects the
        // open-ended default for that bound.
        String stgDateFr = "";
        String stgDateTo = "";

        if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
            try {
                final Date dateFr =
                    Dates.parseDateOnly(request, view.getDateFrom());
                stgDateFr = outDf.format(dateFr);
            } catch (ParseException pe) {
                // A bad date is only logged. The request still runs, with this bound falling back
                // to 00/00/0000.
                log.error("Invalid From Date In Form");
            }
        }
        if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
            try {
                final Date dateTo =
                    Dates.parseDateOnly(request, view.getDateTo());
                stgDateTo = outDf.format(dateTo);
            } catch (ParseException pe) {
                log.error("Invalid Date To In Form");
            }
        }

        // Hashtable takes no null keys or values, so each entry below is a non-null string, and a
        // null org unit code would throw NullPointerException on the first put. For example, a
        // blank from date with a valid to date gives period_from 00/00/0000 and period_to in
        // dd/MM/yyyy.
        final Hashtable params = new Hashtable();
        // Org Unit
        params.put("orgu_code", orgUnitCode);
        // From Date
        params.put(
            "period_from",
            GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000"
                                                      : stgDateFr);
        // To Date
        params.put(
            "period_to",
            GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999"
                                                      : stgDateTo);
        // Period Type
        params.put("period_type", "CAL_DATE");
        // SKU Range
        params.put("product_code_from", "");
        params.put("product_code_to", "");
        // Product Name Range
        params.put("product_name_from", "");
        params.put("product_name_to", "");
        // Product Group Code Range
        params.put("product_group_code_from", "");
        params.put("product_group_code_to", "");
        // Product Group Name Range
        params.put("product_group_name_from", "");
        params.put("product_group_name_to", "");
        // Supplier Code Range
        params.put("supplier_code_from", "");
        params.put("supplier_code_to", "");
        // Supplier Name Range
        params.put("supplier_name_from", "");
        params.put("supplier_name_to", "");
        // Report Level
        params.put("report_level_03", "PRODUCT");
        // Report Type
        params.put("report_type_04", "SALES");
        // Include Refunds
        params.put("report_option_04", "INCLUDE_REFUNDS");
        // Filter Items
        params.put("report_option_07", "KEYED_ITEMS");

        final IReportRunner runner =
            ReportRunnerFactory.getInstance(request).getReportRunner();
        // The report name and parameter keys must match what the runner expects. The file name it
        // returns goes straight to ReportUtils.redirect, which builds the path this action
        // forwards to.
        final String reportFilename =
            runner.runReport(request, "VATSummaryItemReport", params);
        final String path =
            ReportUtils.redirect(request, response, mapping, reportFilename);

        return ReportUtils.reportForwardPath(path);
    }

}
