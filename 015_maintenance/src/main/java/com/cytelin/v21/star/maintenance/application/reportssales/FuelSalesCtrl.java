/*
 * Turns the fuel sales form into report parameters, runs the "fuelSales" report through the
 * request's report runner and redirects to the generated file. Dates typed in the user's display
 * format are converted to yyyyMMdd for filtering, while the typed text is kept for display. The
 * radio index chooses the report level.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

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
 *  Manages the controller for the fuel sales page
 */
public class FuelSalesCtrl extends BaseCtrl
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
	  FuelSalesView view = (FuelSalesView) form;
	  String path = "";
	  IUserContainer user = getUserContainer(request);	  
	  String orgUnitCode = user.getOrgUnit().getCode();	
	  Date dateFr, dateTo;
	  // Filter dates use yyyyMMdd so they have the same eight-digit shape as the "00000000" and
	  // "99999999" fallbacks used below.
	  SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");	  
	  String stgDateFr = "";
	  String stgDateTo = "";
	  String dispDateFr = "";
	  String dispDateTo = "";
	  
	  // If parsing fails the error is only logged and both strings for that date stay empty, so
	  // the report runs as if the date were blank.
	  if (! GenericValidator.isBlankOrNull(view.getDateFrom()))
	  {
		  try {
			dateFr = Dates.parseDateOnly(request, view.getDateFrom());
			stgDateFr = outDf.format(dateFr);
			dispDateFr = view.getDateFrom();
		  }
		  catch (ParseException pe) {
			  log.error("Invalid From Date In Form");
		  }
	  }
	  // A blank to-date is displayed as today but still filters with the open-ended "99999999". An
	  // unparsable one leaves the display empty and also falls back to "99999999".
	  if (! GenericValidator.isBlankOrNull(view.getDateTo()))
	  {
		  try {
			dateTo  = Dates.parseDateOnly(request, view.getDateTo());
			dispDateTo = view.getDateTo();
			stgDateTo = outDf.format(dateTo);
		  }
		  catch (ParseException pe) {
			  log.error("Invalid Date To In Form");
		  }
	  }
	  else dispDateTo = Dates.displayDateOnly(request, Dates.now());
	  
	  Hashtable params = new Hashtable();
	  params.put("orgu_code", orgUnitCode);
	  // A missing or invalid from-date becomes "00000000", an open lower bound.
	  params.put("period_from_yyyymmdd", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
	  params.put("period_to_yyyymmdd", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
	  params.put("period_from", dispDateFr);
	  params.put("period_to", dispDateTo);
	  params.put("period_type", "CAL_DATE");
	  // radioReportType must parse to 0 or 1: 0 selects "SUMMARY" and 1 "DETAIL". Any other value
	  // throws before the report runs.
	  int reportTypeInt = Integer.parseInt(view.getRadioReportType());
	  String[] reportTypesStr = {"SUMMARY", "DETAIL"};
	  params.put("report_level_01", reportTypesStr[reportTypeInt]);
	  IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner(); 
	  String reportFilename = runner.runReport(request, "fuelSales", params);
	  
	  // The runner's output file name drives the redirect, and the returned path becomes the
	  // forward.
	  path = ReportUtils.redirect(request, response, mapping, reportFilename);
	    
	  return ReportUtils.reportForwardPath(path);
  }
}
