/*
 * Validates the staff discount form and runs the staffDiscount report for the user's org unit. It
 * first lets StaffDiscountView fill in the card scheme names. It then rejects a scheme range whose
 * to code sorts before its from code by returning to the input page with the error. For a valid
 * request, the dates are reformatted as year-month-day text and the raw form dates are sent
 * alongside for display; blank values take fixed defaults. Scheme labels come from the view's
 * scheme maps, and two radio indexes choose the report level and the sequence.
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
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action
 */
public class StaffDiscountCtrl extends BaseCtrl {
	
   public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws java.lang.Throwable {

	 StaffDiscountView view = ( StaffDiscountView )form;
	 ActionErrors actionErrors        = new ActionErrors();
	 IUserContainer   user           = getUserContainer( request );
     String orgUnitCode              = user.getOrgUnit().getCode();

   // Uses the yyyyMMdd pattern, unlike the day/month/year text the refunds report receives. The
   // formatter is built per call.
   SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
   String stgDateFr = "";
   String stgDateTo = "";

   //populate the descriptions in any of the from/to fields
   view.populateDescriptions(request);

   //Ensure To Code is >= From Code
   if (view.getSchemeToCode().compareTo(view.getSchemeFromCode()) < 0) {
	   	 // String.compareTo is lexicographic, so from "B" with to "A" gives a negative result and
	   	 // this error, while equal codes pass.
	   	 error( actionErrors, "schemeFrom", "errors.range.string");
   }

   // Returning the input forward here means an invalid range never reaches date parsing or the
   // report run.
   if(!actionErrors.isEmpty()) {
		 saveErrors( request, actionErrors );
		 return mapping.getInputForward();
   }

    //Date format check 
    if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
    	try{
        Date dateFr = (Date)Dates.parseDateOnly(request,view.getDateFrom());
        stgDateFr = outDf.format(dateFr);
    	}catch(ParseException pe){
        // A parse failure is only logged; the empty stgDateFr makes period_from take the fixed
        // default below.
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

   // Hashtable throws on null values, which is why blank inputs are replaced by defaults. The card
   // names are at least empty strings after populateDescriptions.
   Hashtable params = new Hashtable();
   params.put( "orgu_code", orgUnitCode );
   params.put( "period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
   params.put( "period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
   //format the date fields
   params.put( "period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
   params.put( "period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
   params.put( "period_from_format", GenericValidator.isBlankOrNull(view.getDateFrom()) ? "00/00/0000" : view.getDateFrom());
   params.put( "period_to_format", GenericValidator.isBlankOrNull(view.getDateTo()) ? "99/99/9999" : view.getDateTo());
   params.put( "period_type", "CAL_DATE" );
   params.put( "card_number_from", GenericValidator.isBlankOrNull(view.getLoyaltyCardFrom()) ? "0" : view.getLoyaltyCardFrom());
   params.put( "card_number_to", GenericValidator.isBlankOrNull(view.getLoyaltyCardTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getLoyaltyCardTo());
   params.put( "card_from_name", view.getLoyaltyCardFromName());
   params.put( "card_to_name", view.getLoyaltyCardToName());
   //set the scheme codes and names
   params.put( "scheme_code_from", view.getSchemeFromCode());
   params.put( "scheme_code_to", view.getSchemeToCode());
   // The label is the "code - name" text stored by clearView. A code with no entry in the map
   // yields null, which the Hashtable would reject.
   params.put( "scheme_name_from", view.getSchemesFromTreeMapEntry( view.getSchemeFromCode()));
   params.put( "scheme_name_to", view.getSchemesToTreeMapEntry( view.getSchemeToCode()));
   
   //set the report detail or summary option
   String[] reportTypesStr = new String[] {"DETAIL","SUMMARY"};
   // Index 0 gives DETAIL and 1 gives SUMMARY. The sequence index below works the same way with
   // DATE and CARD, and any other value throws.
   params.put( "report_level_01", reportTypesStr[view.getRadioReportType()]);
   //set the report sequence option
   String[] reportSequencesStr = new String[] {"DATE","CARD"};
   params.put( "report_sequence_06", reportSequencesStr[view.getRadioReportSeq()]);

   IReportRunner runner = ReportRunnerFactory.getInstance( request ).getReportRunner();
   String reportFilename = runner.runReport( request, "staffDiscount", params );
   String path = ReportUtils.redirect( request, response, mapping, reportFilename );
   return ReportUtils.reportForwardPath(path);
 }
}
