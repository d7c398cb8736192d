package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Initialise controller for the Device Personality
 */
public class DevicePersonalityInitialiseCtrl extends BaseCtrl
{
	
	/**
	 * This method is responsible for resetting the Device personality find view.
	 *
	 * @param mapping mapping file used by Struts to navigate its way through
	 *        each of the screens.
	 * @param form HTML form
	 * @param request Holds the HTTP request, data and attributes
	 * @param response the response from the Server
	 * @return an ActionForward that points to the Success xml mapping
	 * @throws Throwable this is thrown if there is an unexpected exception
	 * @see org.apache.struts.action.Action#execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		// The form must be a DevicePersonalityFindView, or the cast throws ClassCastException.
		// After resetView the search is "" rather than null, so the next find stores that empty
		// search instead of restoring the session one.
		DevicePersonalityFindView view = (DevicePersonalityFindView) form;
		view.resetView();
		return findForward(mapping, "Success");
	}
}
