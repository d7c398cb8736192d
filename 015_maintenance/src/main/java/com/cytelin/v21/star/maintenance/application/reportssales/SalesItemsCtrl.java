/*
 * Builds the parameter table for the "itemSalesReport" from the item sales form, runs it and
 * forwards to the path built for the generated file. Dates are sent directly as dd/MM/yyyy, with
 * "00/00/0000" and "99/99/9999" for blank or unparsable bounds. Code ranges fall back to a single
 * space and twenty 'z' characters. The chosen product group type is looked up by its code so that
 * both the code and its level go to the report. The product limit, refund option, report type and
 * sort order complete the set.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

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
 * Description: Struts Controller for the Item Sales Report.
 */
public class SalesItemsCtrl extends BaseCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Throwable {
		SalesItemsView view = (SalesItemsView) actionForm;
		IUserContainer container = getUserContainer(httpServletRequest);
		String orgUnitCode = container.getOrgUnit().getCode();
		// Unlike the department report, period values here keep the day/month/year form rather
		// than yyyyMMdd.
		SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");
		String stgDateFr = "";
		String stgDateTo = "";

		// Called before any name getter is read into the parameters, so whatever it sets on the
		// view is what the report receives.
		view.populateDescriptions(httpServletRequest);

		//Parse date to be passed to the report
		if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
			try {
				Date dateFr = Dates.parseDateOnly(httpServletRequest, view.getDateFrom());
				stgDateFr = outDf.format(dateFr);
			} catch (ParseException pe) {
				log.error("Invalid From Date In Form");
			}
		}

		if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
			try {
				Date dateTo = Dates.parseDateOnly(httpServletRequest, view.getDateTo());
				stgDateTo = outDf.format(dateTo);
			} catch (ParseException pe) {
				log.error("Invalid Date To In Form");
			}
		}

		//Parameters passed to report
		Hashtable params = new Hashtable();
		params.put("orgu_code", orgUnitCode);
		// Blank period bounds become "00/00/0000" and "99/99/9999".
		params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
		params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
		params.put("period_type", "CAL_DATE");

		// For product, product group and supplier alike, a blank "from" code becomes a single
		// space and a blank "to" code twenty 'z' characters; blank names become a single space.
		params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? " " : view.getProductFrom());
		params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view
				.getProductTo());
		params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName());
		params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? " " : view.getProductToName());

		// product_group_level receives the raw group type code, while product_group_type below
		// receives the numeric level of the matching group type record.
		params.put("product_group_level", view.getGroupTypeCode());
		params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view
				.getProductGroupFrom());
		params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view
				.getProductGroupTo());

		params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view
				.getProductGroupFromName());
		params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());

		// The group type is found by wrapping its code in a SimplePrimaryKey; String.valueOf turns
		// the level into text for the table.
		ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
		params.put("product_group_type", String.valueOf(dto.getLevel()));

		params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom());
		params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getSupplierTo());
		params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName());
		params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " " : view.getSupplierToName());

		// A blank entry gives 0; otherwise the text is parsed, so "25" is sent as "25" and
		// non-numeric text throws NumberFormatException.
		int noOfProducts = GenericValidator.isBlankOrNull(view.getCriteriaProductsNumber()) ? 0 : Integer.parseInt(view
				.getCriteriaProductsNumber());

		params.put("report_limit_01", (noOfProducts + ""));
		// Refunds are always included; the form offers no choice for this option.
		params.put("report_option_04", "INCLUDE_REFUNDS");

		//Report Type
		int reportTypeInt = Integer.parseInt(view.getRadioReportType());
		// "0" selects ITEM_SALES and "1" HIGH_RISK_ITEM_SALES; a null or non-numeric value throws
		// from parseInt.
		String[] reportTypesStr = { "ITEM_SALES", "HIGH_RISK_ITEM_SALES" };
		params.put("report_type_05", reportTypesStr[reportTypeInt]);

		int sortByInt = Integer.parseInt(view.getRadioSortBy());
		// "0" sorts by product description, "1" by product group and "2" by supplier; other
		// indexes throw ArrayIndexOutOfBoundsException.
		String[] sortByOptionsStr = { "PRODUCT_DESCRIPTION", "PRODUCT_GROUP", "SUPPLIER" };
		params.put("report_sequence_03", sortByOptionsStr[sortByInt]);

		IReportRunner reportRunner = ReportRunnerFactory.getInstance(httpServletRequest).getReportRunner();

		// The returned file name is handed to ReportUtils, which builds the path the final forward
		// points at.
		String reportFilename = reportRunner.runReport(httpServletRequest, "itemSalesReport", params);
		String path = ReportUtils.redirect(httpServletRequest, httpServletResponse, actionMapping, reportFilename);

		return ReportUtils.reportForwardPath(path);
	}
}
