package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.InventoryHelper;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 *  <p>
 *  Title:TemplateScheduleChangeActionDateCtrl
 *  </p>
 *  <p>
 *  Description: This class will calculate the Day count should be done by using
 *  the Next Action Date (target date) and the Tolerance Days.
 *  </p>
 */
public class TemplateScheduleChangeActionDateCtrl extends BaseCtrl
{

    /**
     * <p>
     * Method Name: process
     * </p>
     * Description: This method will calculate the Day count should be done by using
 	 * the Next Action Date (target date) and the Tolerance Days.
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm describing the form request
     * @param request The HTTP request we are processing
     * @param response The HTTP resonse we are creating
     * @throws Throwable
     * @return ActionForward
     */
	protected ActionForward process(
          ActionMapping mapping
        , ActionForm form
        , HttpServletRequest request
        , HttpServletResponse response
		) throws Throwable
	{

		// Every failure in this block gives the same invalid-date error on nextActionDate. That
		// covers a missing or unparsable date, a tolerance that is not an integer, and any
		// exception from the helper.
		try {
			TemplateScheduleView view = (TemplateScheduleView)form;

			String theActionDate = request.getParameter ( "actionDate" );
			
			Date actionDate = Dates.parseDateOnly (request, theActionDate );
		
			DateOnly newActionDate = new DateOnly (actionDate.getTime () );
			// Calculate Count by Date Date based on the value of Tolerance and the Action Date.
			view.setNextActionDate(theActionDate);
			view.setCountByDate(
					InventoryHelper.getCountByDate
					(newActionDate, Integer.parseInt(view.getToleranceDays()), request));
			// The recomputed count-by date is also put in the request as a string under
			// targetFieldValue.
			request.setAttribute("targetFieldValue", String.valueOf(view.getCountByDate()));
		}
		catch ( Exception e)
		{			
			ActionErrors errors = new ActionErrors ();
			MessageResources messageResources = getResources ( request );
			errors.add ("nextActionDate", 
				new ActionError (
					"errors.invalidDate",
					messageResources.getMessage ("inventory.template.nextActionDate" )));
			
			saveErrors (request, errors);
			// On error the input page is shown again. The tolerance action instead forwards to
			// "Success" on error.
			return mapping.getInputForward ();
		}
			
		return findForward (mapping, "Success");
	}
}
