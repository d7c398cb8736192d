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
 * Recomputes the count-by date when the tolerance days change, using the next action date already
 * held in the view.
 */
public class TemplateScheduleChangeToleranceCtrl extends BaseCtrl {

	/**
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm describing the form request
	 * @param request The HTTP request we are processing
	 * @param response The HTTP resonse we are creating
	 * @throws Throwable 
	 * @return ActionForward
	 */

	protected ActionForward process(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response
	) throws Throwable {
		TemplateScheduleView view = (TemplateScheduleView)form;
		
		MessageResources messageResources = getResources ( request );
		String invalidOrderQuantity = 
			messageResources.getMessage ("errors.orderQuantity" );
		String quantity = request.getParameter ("quantity");
		
		// A missing or blank quantity is treated as zero tolerance days.
		if ((quantity == null) || (quantity.trim ().length () == 0))
			quantity = "0";
		
		try
		{
			// This only checks that the text is a whole number, and the result is discarded. For
			// example, "2.5" fails here and is reported as an invalid quantity.
			Integer.parseInt(quantity);
		}
		catch (NumberFormatException e)
		{
			log.error("Validation Error: '" + quantity + "' is not a number");

		    // A non-numeric quantity is reported through the view and a request attribute, not
		    // through ActionErrors, and the flow still goes to "Success".
		    view.setErrorMessage(invalidOrderQuantity);
			request.setAttribute("errorMessage", "Quantity is not a valid number");

			return findForward(mapping, "Success");
		}

		// The tolerance text is stored in the view before the calculation. If the date or the
		// integer parse fails, the view already holds the new tolerance.
		try {
			Date actionDate = Dates.parseDateOnly (request, view.getNextActionDate());
			DateOnly newActionDate = new DateOnly (actionDate.getTime () );
			// Set the tollerance value from the view
			view.setToleranceDays(quantity);
			// Calculate Count by Date Date based on the value of Tolerance and the Action Date.
			view.setCountByDate(
					InventoryHelper.getCountByDate(
							newActionDate,
							Integer.parseInt(quantity), 
							request));
			request.setAttribute("targetFieldValue", String.valueOf(view.getCountByDate()));
		}
		catch ( Exception e)
		{			
			ActionErrors errors = new ActionErrors ();
			errors.add ("nextActionDate", 
				new ActionError (
					"errors.invalidDate",
					messageResources.getMessage ("inventory.template.nextActionDate" )));
			
			saveErrors (request, errors);
			// The error path forwards to "Success", not to the input page.
			return findForward (mapping, "Success");
		}

		return findForward (mapping, "Success");
	}

}
