/*
 * Runs the overstock report. It reads the criteria from the OverStockView form, turns them into a
 * Hashtable of named report parameters, hands that to the report runner under the name
 * "overstock", and forwards to the path ReportUtils builds from the generated file. Blank text
 * fields become a single space and a blank week count becomes "99", so each of these parameter
 * keys is always present.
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

public class OverStockCtrl extends BaseCtrl
{
	public ActionForward process (
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) throws Throwable
	{
		OverStockView overStockView = (OverStockView)form;

		// A Hashtable rejects null values, which is why each blank field below is replaced by a
		// default instead of being passed through.
		Hashtable params = new Hashtable();

		// The week count is passed as the typed string; a blank or null entry sends "99".
		params.put("number_of_weeks",  (GenericValidator.isBlankOrNull(overStockView.getNumberOfWeeks()))  ? "99"  : overStockView.getNumberOfWeeks());
		// The code and the name for each end of a range are sent separately, e.g. a blank
		// product-from code sends " " while a filled product-from name is sent as typed.
		params.put("product_code_from",      (GenericValidator.isBlankOrNull(overStockView.getProductFrom()))      ? " "   : overStockView.getProductFrom());
        params.put("product_name_from",      (GenericValidator.isBlankOrNull(overStockView.getProductFromName()))  ? " "   : overStockView.getProductFromName());
        params.put("product_code_to",        (GenericValidator.isBlankOrNull(overStockView.getProductTo()))      ? " "   : overStockView.getProductTo());
        params.put("product_name_to",        (GenericValidator.isBlankOrNull(overStockView.getProductToName()))  ? " "   : overStockView.getProductToName());
        
        // the data source reads the group type's level (1..3), as the other report Ctrls hand it
        params.put("product_group_type", String.valueOf(ProductGroupTypeServiceHome.create()
            .findByPrimaryKey(new SimplePrimaryKey(overStockView.getGroupTypeCode())).getLevel()));
        
        params.put("product_group_code_from",      (GenericValidator.isBlankOrNull(overStockView.getProductGroupFrom())) ? " "  : overStockView.getProductGroupFrom());
        params.put("product_group_name_from",      (GenericValidator.isBlankOrNull(overStockView.getProductGroupFromName())) ? " "  : overStockView.getProductGroupFromName());
        params.put("product_group_code_to",      (GenericValidator.isBlankOrNull(overStockView.getProductGroupTo())) ? " "  : overStockView.getProductGroupTo());
        params.put("product_group_name_to",      (GenericValidator.isBlankOrNull(overStockView.getProductGroupToName())) ? " "  : overStockView.getProductGroupToName());
                
        // Unlike the fields around it, the supplier type code goes to StockReportHelper without a
        // blank check, so "" (the All entry) or null reaches the helper unchanged.
        params.put("supply_type",            StockReportHelper.getSupplyType(overStockView.getSupplierTypeCode()));

        params.put("supplier_code_from",     (GenericValidator.isBlankOrNull(overStockView.getSupplierFrom()))     ? " " : overStockView.getSupplierFrom());
        params.put("supplier_name_from",     (GenericValidator.isBlankOrNull(overStockView.getSupplierFromName())) ? " " : overStockView.getSupplierFromName());
        params.put("supplier_code_to",       (GenericValidator.isBlankOrNull(overStockView.getSupplierTo()))    ? " " : overStockView.getSupplierTo());
        params.put("supplier_name_to",       (GenericValidator.isBlankOrNull(overStockView.getSupplierToName())) ? " " : overStockView.getSupplierToName());

		// The runner comes from a factory bound to this request; runReport returns the generated
		// file name, and redirect turns that into the path the forward uses.
		IReportRunner reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportFilename = reportRunner.runReport(request, "overstock", params );
        String path = ReportUtils.redirect( request, response, mapping, reportFilename );
		return ReportUtils.reportForwardPath( path );
        
	}
}
