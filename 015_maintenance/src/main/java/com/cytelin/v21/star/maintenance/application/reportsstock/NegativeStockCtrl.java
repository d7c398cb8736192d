/*
 * Copies the negative-stock form's product, product group and supplier ranges, product status and
 * zero-stock choice into a parameter table, runs the negativestock report and forwards to the page
 * that shows its output. Each field is checked for blank or null and given a default, so all
 * fourteen keys are always present. Blank start codes, all blank names, status and the zero-stock
 * flag become a single space, and blank end codes become ten lower-case z's.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Builds the report parameters, runs the report
 * and redirects the user to the Print screen.
 */
public class NegativeStockCtrl extends BaseCtrl
{

	/**
	Implementation of {@link BaseCtrl#process}
	*/
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
		//Initialise the reference to the form bean
		NegativeStockView view = (NegativeStockView) form;

		// A Hashtable throws NullPointerException on a null value, which is why no getter result
		// is put in unchecked.
		Hashtable params = new Hashtable();

        // Construct the parameters
        
        if (GenericValidator.isBlankOrNull(view.getProductFrom()))
        {
            // In character order a single space comes before every letter and digit, so a blank
            // start code sorts below any code made of those characters.
            params.put("product_code_from", " ");
        }
        else
        {
            params.put("product_code_from", view.getProductFrom());
        }
        if (GenericValidator.isBlankOrNull(view.getProductTo()))
        {
            // Ten lower-case z's sort at or after any code of up to ten letters or digits. For
            // example, a blank from and a to of ABC give the pair " " and ABC.
            params.put("product_code_to", "zzzzzzzzzz");
        }
        else
        {
            params.put("product_code_to", view.getProductTo());
        }
        
        if (GenericValidator.isBlankOrNull(view.getProductFromName()))
        {
            params.put("product_name_from", " ");
        }
        else
        {
            params.put("product_name_from", view.getProductFromName());
        }
        if (GenericValidator.isBlankOrNull(view.getProductToName()))
        {
            params.put("product_name_to", " ");
        }
        else
        {
            params.put("product_name_to", view.getProductToName());
        }               
 
        // Product group codes use the same space and z defaults as product codes.
        if (GenericValidator.isBlankOrNull(view.getProductGroupFrom()))
        {
            params.put("product_group_code_from", " ");
        }
        else
        {
            params.put("product_group_code_from", view.getProductGroupFrom());
        }
        if (GenericValidator.isBlankOrNull(view.getProductGroupTo()))
        {
            params.put("product_group_code_to", "zzzzzzzzzz");
        }
        else
        {
            params.put("product_group_code_to", view.getProductGroupTo());
        }
        
        if (GenericValidator.isBlankOrNull(view.getProductGroupFromName()))
        {
            params.put("product_group_name_from", " ");
        }
        else
        {
            params.put("product_group_name_from", view.getProductGroupFromName());
        }
        if (GenericValidator.isBlankOrNull(view.getProductGroupToName()))
        {
            params.put("product_group_name_to", " ");
        }
        else
        {
            params.put("product_group_name_to", view.getProductGroupToName());
        }               

        // Supplier codes follow the same default rule, with a space for the start and ten z's for
        // the end.
        if (GenericValidator.isBlankOrNull(view.getSupplierFrom()))
        {
            params.put("supplier_code_from", " ");
        }
        else
        {
            params.put("supplier_code_from", view.getSupplierFrom());
        }
        if (GenericValidator.isBlankOrNull(view.getSupplierTo()))
        {
            params.put("supplier_code_to", "zzzzzzzzzz");
        }
        else
        {
            params.put("supplier_code_to", view.getSupplierTo());
        }
        
        if (GenericValidator.isBlankOrNull(view.getSupplierFromName()))
        {
            params.put("supplier_name_from", " ");
        }
        else
        {
            params.put("supplier_name_from", view.getSupplierFromName());
        }
        if (GenericValidator.isBlankOrNull(view.getSupplierToName()))
        {
            params.put("supplier_name_to", " ");
        }
        else
        {
            params.put("supplier_name_to", view.getSupplierToName());
        }                       
        
        if (GenericValidator.isBlankOrNull(view.getProdStatus()))
        {
            // Product status and the zero-stock flag are passed through as typed, and blank values
            // become a single space like the names.
            params.put("product_status", " ");
        }
        else
        {
            params.put("product_status", view.getProdStatus());
        }
        if (GenericValidator.isBlankOrNull(view.getIncludeZeroStock()))
        {
            params.put("include_zero_stock", " ");
        }
        else
        {
            params.put("include_zero_stock", view.getIncludeZeroStock());
        }        

		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportFilename = runner.runReport(request, "negativestock", params);

		//--set up the window to view the report details
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);

		return ReportUtils.reportForwardPath(path);
	}//END process

}//END NegativeStockCtrl
