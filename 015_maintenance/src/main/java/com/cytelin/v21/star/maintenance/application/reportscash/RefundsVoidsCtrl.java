/*
 * Runs the refunds and voids report for the user's org unit from the values on RefundsVoidsView.
 * The optional from and to dates are parsed with Dates.parseDateOnly and rewritten as
 * day/month/year text; a blank or unparseable date falls back to a fixed default. The radio choice
 * sets whether the report groups by operator or by till. The finished parameter table goes to the
 * report runner, and the output file name is handed to ReportUtils to build the forward.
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
 * Struts action
 */
public class RefundsVoidsCtrl extends BaseCtrl {

 public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws java.lang.Throwable {

   RefundsVoidsView view = ( RefundsVoidsView )form;
   IUserContainer   user = getUserContainer( request );
   String orgUnitCode    = user.getOrgUnit().getCode();
   
   // Created inside the call, so no formatter instance is shared between requests.
   SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");
   String stgDateFr = "";
   String stgDateTo = "";
   //Date format check 
   if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
   	try{
       Date dateFr = (Date)Dates.parseDateOnly(request,view.getDateFrom());
       stgDateFr = outDf.format(dateFr);
   	}catch(ParseException pe){
       // A ParseException is only logged: stgDateFr stays empty, the default below is sent, and
       // the report still runs.
       log.error("Invalid From Date In Form");
   	 }
   }
   if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
   	try{
       Date dateTo = (Date)Dates.parseDateOnly(request,view.getDateTo());
       stgDateTo = outDf.format(dateTo);
   	}catch(ParseException pe){
       log.error("Invalid Date To In Form");
   	 }
   }

   Hashtable params = new Hashtable();
   params.put( "orgu_code", orgUnitCode );
   // Hashtable rejects null values, so a blank date is swapped for its fixed default rather than
   // passed as null.
   params.put( "period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
   params.put( "period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
   params.put( "period_type", "CAL_DATE" );
   
   // The radio value indexes the array below: "0" gives BY_OPERATOR and "1" gives BY_TILL. Any
   // other value throws before the report runs.
   int reportTypeInt = Integer.parseInt(view.getRadioReportType());
   String[] reportTypesStr = new String[] {"BY_OPERATOR","BY_TILL"};
   params.put( "report_type_13", reportTypesStr[reportTypeInt]);

   IReportRunner runner = ReportRunnerFactory.getInstance( request ).getReportRunner();
   String reportFilename = runner.runReport( request, "refundsAndVoidsReport", params );
   String path = ReportUtils.redirect( request, response, mapping, reportFilename );
   return ReportUtils.reportForwardPath(path);
 }

}
