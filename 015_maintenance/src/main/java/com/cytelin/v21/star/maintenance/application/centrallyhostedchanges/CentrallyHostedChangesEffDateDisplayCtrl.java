package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.sql.Date;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Description		    : Controller that prepares the effective date criteria screen
*
*/

public class CentrallyHostedChangesEffDateDisplayCtrl extends BaseCtrl {

	public CentrallyHostedChangesEffDateDisplayCtrl() {
		super();
	}

	/**
	 * Prepare the page for the criteria to be entered
	 * Set up the default values.
	 */

	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {

		// Date format for the view
		SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");

		// Set up Date from (today)
		Date d1 = new Date(System.currentTimeMillis());
		
		// The view holds the start date as text in day/month/year form, not as a date object.
		String str1 = outDf.format(d1);
		
		// The form must be a CentrallyHostedChangesView, or this cast throws ClassCastException.
		CentrallyHostedChangesView myForm = (CentrallyHostedChangesView) form;
		
		// Set up the default print option
		myForm.setRadioReportType(0);

		// Set up current date
		myForm.setDateFrom(str1);

		// Report type 0 and today's date are set on every display, so any earlier criteria are
		// replaced.
		return findForward(mapping, "Success");
	}
}
