package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * PriceChangeDisplayCtrl class extends BaseCtrl and implements the
 * method "process" to display the price change report form.
 * 
 */
public class PriceChangeDisplayCtrl extends BaseCtrl
{
	
	/**
	 * Process method
	 * 
	 * @return ActionForward - The ActionForword
	 * 
	 * @param ActionMapping
	 *            actionMapping the action mapping
	 * @param ActionForm
	 *            actionForm the action form
	 * @param HttpServletRequest
	 *            request the http servlet request
	 * @param HttpServletResponse
	 *            response the http servlet response
	 * 
	 * @exception Throwable
	 *                throwable the throwable
	 */
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
								HttpServletRequest request, HttpServletResponse response)
													throws Throwable
	{
		
		// FORM
		PriceChangeView view = (PriceChangeView) actionForm;
		
		// clearView resets the form before it is shown, so a fresh visit does not carry values
		// from the previous run. The "Success" forward then displays the form.
		view.clearView(request);
		
		// RETURN
		return this.findForward(actionMapping, "Success");
	}
}
