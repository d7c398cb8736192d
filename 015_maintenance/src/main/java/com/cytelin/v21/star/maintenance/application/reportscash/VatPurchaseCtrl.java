/*
 * Runs the VAT_Summary purchases report for the user's org unit from VatPurchaseView. It first
 * calls populateDescriptions on the view, then reads the product, product group and supplier codes
 * and names, so that call has to come before the parameter table is built. Dates are parsed and
 * rewritten as yyyyMMdd, and every blank code or name is swapped for a fixed default. The radio
 * choice sets product or supplier level and the checkbox controls returns, while refunds and
 * purchases are always requested.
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
public class VatPurchaseCtrl extends BaseCtrl {

 public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws java.lang.Throwable {

   VatPurchaseView view = ( VatPurchaseView )form;
   IUserContainer   user = getUserContainer( request );
   String orgUnitCode    = user.getOrgUnit().getCode();
   
   // Built per call, with the same yyyyMMdd pattern the staff discount report uses.
   SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
   String stgDateFr = "";
   String stgDateTo = "";

   //populate the descriptions of any from/to codes entered
   view.populateDescriptions(request);

   //Date format check 
   if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
   	try{
       Date dateFr = (Date)Dates.parseDateOnly(request,view.getDateFrom());
       stgDateFr = outDf.format(dateFr);
   	}catch(ParseException pe){
       // On a ParseException the date string stays empty and the default is sent, so the report is
       // not stopped.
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

   // Hashtable rejects null values, so every optional field below is given a default when it is
   // blank or null.
   Hashtable params = new Hashtable();
   params.put( "orgu_code", orgUnitCode );
   params.put( "period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
   params.put( "period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
   params.put( "period_type", "CAL_DATE" );
   //set the codes from/to parameters and go the default if blank or null

   params.put( "product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? " " : view.getProductFrom());
   params.put( "product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getProductTo());
   params.put( "product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName());
   params.put( "product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? " " : view.getProductToName());

   params.put( "product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view.getProductGroupFrom());
   params.put( "product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getProductGroupTo());
   params.put( "product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
   params.put( "product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());

   params.put( "supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom());
   params.put( "supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getSupplierTo());
   params.put( "supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName());
   params.put( "supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " " : view.getSupplierToName());
   
   //report type?
   int reportTypeInt = Integer.parseInt(view.getRadioReportType());
   String[] reportTypesStr = new String[] {"PRODUCT","SUPPLIER"};
   params.put( "report_level_03", reportTypesStr[reportTypeInt]);
   //exclude returns option
   params.put( "report_option_04", view.isCbxExcludeReturns() ? "EXCLUDE_RETURNS" : "INCLUDE_RETURNS");
   //will always include refunds
   params.put( "report_option_05", "INCLUDE_REFUNDS");
   //will always include purchases
   params.put( "report_type_04", "PURCHASES");
   
   // The runner is looked up through the factory for this request on every call.
   IReportRunner runner = ReportRunnerFactory.getInstance( request ).getReportRunner();
   // The runner returns the generated file's name, which goes with the response and mapping to
   // ReportUtils.redirect. Its result becomes the returned forward through reportForwardPath.
   String reportFilename = runner.runReport( request, "VAT_Summary", params );
   String path = ReportUtils.redirect( request, response, mapping, reportFilename );
   return ReportUtils.reportForwardPath(path);
 }

}
