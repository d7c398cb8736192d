/*
 * Builds and runs the purchase orders report from the form. The entered dates are parsed with the
 * request's date format, then converted by StockReportHelper into report parameter strings. Every
 * form field is copied into a parameter table, with a default wherever the field is blank. The
 * report runner from ReportRunnerFactory runs the "purchaseorders" report with that table, and
 * ReportUtils sends the resulting file and supplies the forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller class for Purchase Orders Report dealing with the selection
 */
public class PurchaseOrdersCtrl extends BaseCtrl {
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

        PurchaseOrdersView view;
        IReportRunner runner = null;

        String reportFilename;
        String path;
        Hashtable params;
        Date dateFr;
        Date dateTo;
        String stgDateFr = "";
        String stgDateTo = "";
        

        view = (PurchaseOrdersView) form;
        
        // Convert the entered dates to report parameters
        if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
        	// A from date that fails to parse is only logged. stgDateFr keeps its initial empty
        	// string, so date_from is passed as "", the same as when no date was entered.
        	try {
                dateFr = Dates.parseDateOnly(request, view.getDateFrom());
                stgDateFr = StockReportHelper.convertDateOnlyParameter(dateFr);
            } catch (ParseException pe) {
                this.log.error("Invalid From Date In Form");
            }
        }
        if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
        	// Parse failures are handled the same way as for the from date, leaving date_to empty.
        	try {
                dateTo = Dates.parseDateOnly(request, view.getDateTo());
                stgDateTo = StockReportHelper.convertDateOnlyParameter(dateTo);
            } catch (ParseException pe) {
                this.log.error("Invalid Date To In Form");
            }
        }

        // Param list filling here:
        params = new Hashtable();
        // Each blank or null field is swapped for a fixed default before the put, which keeps null
        // out of the Hashtable, since Hashtable throws NullPointerException on a null value. The
        // defaults differ by parameter: some are an empty string and others a single space.
        params.put("order_no_from", (GenericValidator.isBlankOrNull(view.getOrderNoFrom()) ? "" : view.getOrderNoFrom()));
        params.put("order_no_to", (GenericValidator.isBlankOrNull(view.getOrderNoTo()) ? "" : view.getOrderNoTo()));
        params.put("status", (GenericValidator.isBlankOrNull(view.getStatus()) ? " " : view.getStatus()));
        params.put("product_code_from", (GenericValidator.isBlankOrNull(view.getProductFrom()) ? " " : view.getProductFrom()));
        params.put("product_code_to", (GenericValidator.isBlankOrNull(view.getProductTo()) ? " " : view.getProductTo()));
        params.put("product_name_from", (GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName()));
        params.put("product_name_to", (GenericValidator.isBlankOrNull(view.getProductToName()) ? "" : view.getProductToName()));
        // supply_type gets no blank default here; its value comes wholly from
        // StockReportHelper.getSupplyType for the selected supplier type code.
        params.put("supply_type", StockReportHelper.getSupplyType(view.getSupplierTypeCode()));
        params.put("supplier_code_from", (GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom()));
        params.put("supplier_code_to", (GenericValidator.isBlankOrNull(view.getSupplierTo()) ? " " : view.getSupplierTo()));
        params.put("supplier_name_from", (GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? "" : view.getSupplierFromName()));
        params.put("supplier_name_to", (GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " " : view.getSupplierToName()));
        params.put("date_from", (GenericValidator.isBlankOrNull(stgDateFr) ? "" : stgDateFr));
        // Only a non-blank to date gets "9" appended to the converted string, so a converted value
        // "D" is passed as "D9". A blank or unparsable to date stays "".
        params.put("date_to", (GenericValidator.isBlankOrNull(stgDateTo) ? "" : stgDateTo+"9"));

        // Get the Report Runner
        runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        // Run the report
        reportFilename = runner.runReport(request, "purchaseorders", params);

        // Push to the output folder
        path = ReportUtils.redirect(request, response, mapping, reportFilename);
        // The file name returned by runReport goes to ReportUtils.redirect, and the path that
        // comes back is turned into the forward.
        return (ReportUtils.reportForwardPath(path));
    }
}
