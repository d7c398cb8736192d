/*
 * Copies the missed sales form's filters into a parameter table, runs the "missedsales" report and
 * redirects to the generated file. Each optional text filter is passed as an empty string when
 * blank or null, so none of those values is null. Dates are parsed from the user's display format
 * and converted by StockReportHelper. The group type is looked up through the product group type
 * service to pass its level, and the supplier type code is mapped through StockReportHelper.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;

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
 *  Manages the controller for the missed sales page
 */
public class MissedSalesCtrl extends BaseCtrl
{  
	/**
	 *  Processes input from client and forwards to destination page
	 * @param mapping is the struts action mapping 
     * @param form is the form associated with this action
     * @param request is the http servlet request
     * @param response is the http response
     * @return ActionForward
     */
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws Throwable
  { 
	  MissedSalesView view = (MissedSalesView) form;
	  String path = "";
	  Date dateFr, dateTo;
	  String stgDateFr = "";
	  String stgDateTo = "";
	  
	  // An unparsable date is only logged and is then passed as "". FuelSalesCtrl substitutes
	  // open-ended sentinels in that case instead.
	  if (! GenericValidator.isBlankOrNull(view.getDateFrom()))
	  {
		  try {
			dateFr = Dates.parseDateOnly(request, view.getDateFrom());
			stgDateFr = StockReportHelper.convertDateOnlyParameter(dateFr);
		  }
		  catch (ParseException pe) {
			  log.error("Invalid From Date In Form");
		  }
	  }
	  if (! GenericValidator.isBlankOrNull(view.getDateTo()))
	  {
		  try {
			dateTo  = Dates.parseDateOnly(request, view.getDateTo());
			stgDateTo = StockReportHelper.convertDateOnlyParameter(dateTo);
		  }
		  catch (ParseException pe) {
			  log.error("Invalid Date To In Form");
		  }
	  }
	  
	  Hashtable params = new Hashtable();
	  // Hashtable rejects null values, which is why each blank field is replaced by "" rather than
	  // passed through.
	  params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? "" : view.getProductFrom());		
	  params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? "" : view.getProductFromName());		
	  params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "" : view.getProductTo());		
	  params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? "" : view.getProductToName());		
	  // This value is not defaulted like the others, so a null group type code throws
	  // NullPointerException here.
	  // the data source reads the group type's level (1..3), as the other report Ctrls hand it
	  params.put("product_group_type", String.valueOf(ProductGroupTypeServiceHome.create()
	      .findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode())).getLevel()));
	  params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "" : view.getProductGroupFrom());
	  params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? "" : view.getProductGroupFromName());		
	  params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "" : view.getProductGroupTo());		
	  params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? "" : view.getProductGroupToName());		
	  // StockReportHelper decides the value sent for the chosen supplier type; if it returns null,
	  // the Hashtable put below throws NullPointerException.
	  String supplyType = StockReportHelper.getSupplyType(view.getSupplierTypeCode());
	  params.put("supply_type", supplyType);
	  params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ?  "" : view.getSupplierFrom());		
	  params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? "" : view.getSupplierFromName());		
	  params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "" : view.getSupplierTo());
	  params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? "" : view.getSupplierToName());		
	  params.put("date_from", GenericValidator.isBlankOrNull(stgDateFr) ? "" : stgDateFr);		
	  // Only a non-empty converted to-date gets the suffix; an empty one is passed as "" without
	  // it.
	  params.put("date_to", GenericValidator.isBlankOrNull(stgDateTo) ? "" : stgDateTo+"9");
	  
	  IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner(); 
	  // The report name selects the report definition, and the returned file name is handed to
	  // ReportUtils.redirect, whose path becomes the forward.
	  String reportFilename = runner.runReport(request, "missedsales", params);
	  
	  path = ReportUtils.redirect(request, response, mapping, reportFilename);
	    
	  return ReportUtils.reportForwardPath(path);
  }
}
