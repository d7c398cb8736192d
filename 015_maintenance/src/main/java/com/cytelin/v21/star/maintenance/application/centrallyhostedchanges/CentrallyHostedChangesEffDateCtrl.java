package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * <p>Title: PdaStarWeb</p>
 * 
 * <p>Description: Controller for the Centrally hosted changes screen.</p>
 */
public class CentrallyHostedChangesEffDateCtrl extends BaseCtrl
{
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
		ActionErrors actionErrors = new ActionErrors();
				
		CentrallyHostedChangesView view = (CentrallyHostedChangesView)form;

		// Date for display
		// Used MessageResources class to retrieve the date format which
		// is defined in the message property file
		String inpDatePattern = Resources.getMessage(request, "format.date");
		
		// Prev leaves without validating the date.
		if (view.isPrevPressed())
		{
			return this.findForward(mapping, "Success");
		}
		
		
		// Handle page validation after submit
		SimpleDateFormat inpDf = new SimpleDateFormat(inpDatePattern);
		inpDf.setLenient(false);
		// Fixed-width yyyyMMdd strings sort in date order, so the string comparison below orders
		// whole days without the time of day.
		SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
		
		// Stays null unless a valid From Date was entered
		String stgDateFr = null;
		Date dateFr = null;
		
		if ( ! GenericValidator.isBlankOrNull(view.getDateFrom()) )
		{
			try
			{
				// Strict parsing makes out-of-range fields raise ParseException instead of rolling
				// over; trailing text is still ignored, as by Dates.parseDateOnly on save.
				dateFr = inpDf.parse(view.getDateFrom());
				stgDateFr = outDf.format(dateFr);
			}
			catch (ParseException pe)
			{
				log.error("Invalid From Date In Form");
				
				actionErrors.add("dateFrom", new ActionError("centrallyHostedChanges.dateFrom.invalidFormat"));
			}
		}
		
		// Get todays date YYYYMMDD to compare with FROM Date
		Date d1 = new Date(System.currentTimeMillis());
		
		String todaysDate = outDf.format(d1);
		
		// Today and later dates pass. A blank or unparsable date skips this check, and a blank
		// date raises no error at all.
		if ( stgDateFr != null && stgDateFr.compareTo(todaysDate) < 0 )
		{
		    actionErrors.add("dateFrom", new ActionError("centrallyHostedChanges.dateFrom.oldDate"));
		}
		
		// Save is reached only with a valid or blank date.
		if ( ! actionErrors.isEmpty() )
		{
			// Put Errors in the request and return to page
			saveErrors(request, actionErrors);
			return mapping.getInputForward();

		}
		
		if (view.isSavePressed())
		{
	
		    return this.findForward(mapping, "Save");
				
		}
		
		return this.findForward(mapping, "Success");
	}
}
