/*
 * Builds the VAT summary report's parameter table from the submitted form, runs the report and
 * forwards to its output. The form first refreshes its product, group and supplier names. Both
 * dates are then parsed and rewritten in one fixed format, and each blank range bound is replaced
 * by a fixed default, so every parameter gets a value. A runner from the request's factory
 * produces a file name, which ReportUtils turns into the returned forward.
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

public class VatSummaryCtrl extends BaseCtrl{

	public ActionForward process (ActionMapping mapping,
				                        ActionForm form,
				                        HttpServletRequest request,
				                        HttpServletResponse response)
				  throws Throwable {

    VatSummaryView view = (VatSummaryView) form;

    // Get user details
    IUserContainer user = getUserContainer(request);
    // The report is scoped to the logged-in user's org unit code, which no form field can change.
    String orgUnitCode = user.getOrgUnit().getCode();

    // Both dates are re-emitted in dd/MM/yyyy, whatever text Dates.parseDateOnly accepted, so the
    // report always receives day/month/year.
    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    String stgDateFr = "";
    String stgDateTo = "";

		/***************************************
		 Copy descriptions to the form
		 ***************************************/
		view.populateDescriptions(request);

		/***************************************
		 Process the supplied date from
		 ***************************************/
		if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
			// An unparseable date is only logged and the string stays empty, so the default bound
			// below is used and the report still runs.
			try {
				Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
        stgDateFr = df.format(dateFr);
			} catch (ParseException pe) {
				log.error("Invalid From Date In Form");
			}
		}

		/***************************************
		 Process the supplied date to
		 ***************************************/
		if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
			try {
				Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
        stgDateTo = df.format(dateTo);
			} catch (ParseException pe) {
				log.error("Invalid Date To In Form");
			}
		}

		/***************************************
		 Set report params in hashtables
		 ***************************************/
  	Hashtable params = new Hashtable();

    // General parameters
    params.put("orgu_code", orgUnitCode);
    
    // Report type 1 Parameters
    params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) == true ? "00/00/0000" : stgDateFr);
    // A blank or unparseable date becomes a fixed placeholder: "00/00/0000" for the start and
    // "99/99/9999" for the end.
    params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) == true ? "99/99/9999" : stgDateTo);
    // The period type, the SUMMARY level and the ALL_ITEMS option are fixed here and never come
    // from the form.
    params.put("period_type", "CAL_DATE");

    // Report Type 2 Parameters
    params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) == true ? "0" : view.getProductFrom());
    // Each code range follows one rule: a blank start becomes "0", a blank end becomes twenty z
    // characters, and a blank name becomes "".
    params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) == true ? "zzzzzzzzzzzzzzzzzzzz" : view.getProductTo());
    params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) == true ? "" : view.getProductFromName());
    params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) == true ? "" : view.getProductToName());

    // Report type 3 parameters
    params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) == true ? "0" : view.getProductGroupFrom());
    params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) == true ? "zzzzzzzzzzzzzzzzzzzz" : view.getProductGroupTo());
    params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) == true ? "" : view.getProductGroupFromName());
    params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) == true ? "" : view.getProductGroupToName());

    // Report type 5 Parameters
    params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) == true ? "0" : view.getSupplierFrom());
    params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) == true ? "zzzzzzzzzzzzzzzzzzzz" : view.getSupplierTo());
    params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) == true ? "" : view.getSupplierFromName());
    params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) == true ? "" : view.getSupplierToName());

    // Report 3 - Summary or Detailed option
    params.put("report_level_03", "SUMMARY");
    // Report type from the selected radio button
    int reportTypeInt = Integer.parseInt(view.getRadioReportType());
    String reportTypesStr[] = { "SALES", "PURCHASES", "BOTH" };
    params.put("report_type_04", reportTypesStr[reportTypeInt]);

    // Exclude refunds
    params.put("report_option_04", view.isCbxExcludeRefunds() == true ? "EXCLUDE_REFUNDS" : "INCLUDE_REFUNDS");

    // Exclude returns
    params.put("report_option_05", view.isCbxExcludeReturns() == true ? "EXCLUDE_RETURNS" : "INCLUDE_RETURNS");

    // Report 7 - All items
    params.put("report_option_07", "ALL_ITEMS");

    // The returned file name goes to ReportUtils.redirect together with the response, and the path
    // it returns becomes the forward.
    IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
    String reportFilename = runner.runReport(request, "VATSummaryReport", params);
    String path = ReportUtils.redirect(request, response, mapping, reportFilename);
    return ReportUtils.reportForwardPath(path);
  }
}
