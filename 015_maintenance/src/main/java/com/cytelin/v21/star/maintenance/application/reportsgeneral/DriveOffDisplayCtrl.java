package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DriveOffDisplayCtrl class extends BaseCtrl and implements the
 * method "process" to display the drive off report form.
 * 
 */
public class DriveOffDisplayCtrl extends BaseCtrl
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
		DriveOffView view = (DriveOffView) actionForm;
		
		// Sets both dates to today before the form is shown, so each visit starts with a one-day
		// range rather than the previous entry. The "Success" forward then displays the form.
		view.clearView(request);
		
		// RETURN
		return this.findForward(actionMapping, "Success");
	}
}
