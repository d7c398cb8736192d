/*
 * Turns the submitted supplier-claims form into report parameters, runs the "supplierclaims"
 * report and forwards to the file it produces. The process method parses the optional from and to
 * dates into the helper's parameter form. It copies each product, product-group and supplier bound
 * from the form, putting a placeholder in for blank values, and looks up the level of the selected
 * group type. It then passes the Hashtable to the runner from ReportRunnerFactory and hands the
 * returned file name to ReportUtils, which builds the redirect path and the forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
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
import org.apache.struts.validator.Resources;

public class SupplierClaimsCtrl extends BaseCtrl 
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		SupplierClaimsView view = (SupplierClaimsView) form;
		// These stay empty when the matching date is blank; they are read only at the date_from
		// and date_to entries, which test the form value again.
		String stgDateFr = "";
		String stgDateTo = "";

		Resources.getMessage(request, "format.date");
		
		// A from-date that fails to parse is logged and rethrown, so the report does not run.
		if (!GenericValidator.isBlankOrNull(view.getDateFrom()))
		{
			try
			{
				Date dateFr = Dates.parseDateOnly(request,view.getDateFrom());
				// Only a date that parsed reaches StockReportHelper, which turns the Date into the
				// string form the report parameters use.
				stgDateFr = StockReportHelper.convertDateOnlyParameter(dateFr);
			} 
			catch (ParseException pe)
			{
				log.error("Invalid From Date In Form",pe);
				throw pe;
			}
		}

		// The to-date follows the same rule: if parsing fails, it is logged and rethrown.
		if (!GenericValidator.isBlankOrNull(view.getDateTo()))
		{
			try
			{
				Date dateTo = Dates.parseDateOnly(request,view.getDateTo());
				stgDateTo = StockReportHelper.convertDateOnlyParameter(dateTo);
			} 
			catch (ParseException pe)
			{
				log.error("Invalid To Date In To",pe);
				throw pe;
			}
		}

		// Hashtable rejects null keys and values, so every optional text field below is sent as a
		// single space when it is null or blank; for example a supplierFrom of null is sent as "
		// ".
		Hashtable params = new Hashtable();
		// report_type is passed without a blank check; clearView starts it at "2".
		params.put("report_type", view.getRadioReportType());
		
		params.put("product_code_from", (GenericValidator.isBlankOrNull(view.getProductFrom())) ? " " : view.getProductFrom());
		params.put("product_name_from", (GenericValidator.isBlankOrNull(view.getProductFromName())) ? " " : view.getProductFromName());
		params.put("product_code_to", (GenericValidator.isBlankOrNull(view.getProductTo())) ? " " : view.getProductTo());
		params.put("product_name_to", (GenericValidator.isBlankOrNull(view.getProductToName())) ? " " : view.getProductToName());
		
		// the data source reads the group type's level (1..3), as the other report Ctrls hand it
		params.put("product_group_type", String.valueOf(ProductGroupTypeServiceHome.create()
			.findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode())).getLevel()));
		params.put("product_group_code_from", (GenericValidator.isBlankOrNull(view.getProductGroupFrom())) ? " " : view.getProductGroupFrom());
		params.put("product_group_name_from", (GenericValidator.isBlankOrNull(view.getProductGroupFromName())) ? " " : view.getProductGroupFromName());
		params.put("product_group_code_to", (GenericValidator.isBlankOrNull(view.getProductGroupTo())) ? " " : view.getProductGroupTo());
		params.put("product_group_name_to", (GenericValidator.isBlankOrNull(view.getProductGroupToName())) ? " " : view.getProductGroupToName());
		
		// supply_type is derived by StockReportHelper from the chosen supplier type code, where
		// the code "" is the "All" entry of the drop-down.
		params.put("supply_type",StockReportHelper.getSupplyType(view.getSupplierTypeCode()));
		params.put("supplier_code_from", (GenericValidator.isBlankOrNull(view.getSupplierFrom())) ? " " : view.getSupplierFrom());
		params.put("supplier_name_from", (GenericValidator.isBlankOrNull(view.getSupplierFromName())) ? " " : view.getSupplierFromName());
		params.put("supplier_code_to", (GenericValidator.isBlankOrNull(view.getSupplierTo())) ? " " : view.getSupplierTo());
		params.put("supplier_name_to", (GenericValidator.isBlankOrNull(view.getSupplierToName())) ? " " : view.getSupplierToName());
		
		// Unlike the text bounds, a blank date is sent as an empty string rather than a space.
		params.put("date_from", (GenericValidator.isBlankOrNull(view.getDateFrom())) ? "" : stgDateFr);
		// A trailing "9" is added to the converted to-date.
		params.put("date_to", (GenericValidator.isBlankOrNull(view.getDateTo())) ? "" : stgDateTo+"9");
		
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

		// The runner produces the report under the name "supplierclaims" and returns a file name,
		// which ReportUtils turns into a redirect path and then into the forward returned to
		// Struts.
		String reportFilename = runner.runReport(request, "supplierclaims", params);
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);
		return ReportUtils.reportForwardPath(path);
	}
}
