/*
 * Turns the submitted under-stock form into report parameters, runs the "understock" report and
 * forwards to the file it produces. The process method first settles the less-stock flag and the
 * number of weeks that depends on it. It then copies the product, product-group and supplier
 * bounds with blanks replaced by a space, and looks up the level of the selected group type.
 * Finally it hands the Hashtable to the report runner, and ReportUtils turns the returned file
 * name into the forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UnderStockCtrl extends BaseCtrl 
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		UnderStockView view = (UnderStockView) form;
		
		Hashtable params = new Hashtable();

		// A null or blank less-stock value is sent as "0"; any other value is sent unchanged.
		params.put("less_stock", (GenericValidator.isBlankOrNull(view.getLessStock()) ? "0" : view.getLessStock()));
		
		// number_of_weeks carries the form value only when less-stock is exactly "1"; null, blank
		// or any other value gives a single space. For example, "" sends less_stock "0" and
		// number_of_weeks " ", while "1" sends the number of weeks as given.
		if (view.getLessStock()!=null)
		{
			if (!view.getLessStock().equals("1"))
			{
				params.put("number_of_weeks", " ");
			}
			else
			{
				// Hashtable rejects null, so the form must carry a number of weeks whenever
				// less-stock is "1".
				params.put("number_of_weeks", view.getNumberOfWeeks());
			}
		}
		else
		{
			params.put("number_of_weeks", " ");
		}
		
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
		
		// supply_type comes from StockReportHelper for the chosen supplier type code; unlike the
		// supplier-claims report, no date range is sent.
		params.put("supply_type",StockReportHelper.getSupplyType(view.getSupplierTypeCode()));
		params.put("supplier_code_from", (GenericValidator.isBlankOrNull(view.getSupplierFrom())) ? " " : view.getSupplierFrom());
		params.put("supplier_name_from", (GenericValidator.isBlankOrNull(view.getSupplierFromName())) ? " " : view.getSupplierFromName());
		params.put("supplier_code_to", (GenericValidator.isBlankOrNull(view.getSupplierTo())) ? " " : view.getSupplierTo());
		params.put("supplier_name_to", (GenericValidator.isBlankOrNull(view.getSupplierToName())) ? " " : view.getSupplierToName());
		
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

		// The runner returns the file name it produced, which ReportUtils turns into the redirect
		// path and the forward.
		String reportFilename = runner.runReport(request, "understock", params);
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);
		return ReportUtils.reportForwardPath(path);
	}
}
