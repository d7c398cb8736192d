package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Clean up the session for the Device personality, so that this screen can be re-run
 * without any unwanted eXceptions.
 */
public class DevicePersonalityCleanUpCtrl extends BaseCtrl
{
	
	/**
	 * This method is responsible for clearing the session when we exit from the
	 * Device personality screen back to the main menu.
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
		// With no mapping parameter the "TEMP" scope is used; otherwise the parameter names the
		// scope. The lookup and the removal below use this same scope.
		String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();

		DevicePersonalityDTO dto = (DevicePersonalityDTO) SessionObject.retrieve("DEVICE_PERSONALITY_DTO", scope, request);

		// Reset the form views
		StrutsActionHelper.removeView("devicePersonalityForm", request);
		// Both form views are dropped so the next visit to the screen starts with fresh forms
		// rather than the values left by this one.
		StrutsActionHelper.removeView("devicePersonalityFindForm", request);
		// Clear all session things we need to
		log.debug("About to clean up Device personality session objects");
		// Removal is attempted only when a DTO was found in the chosen scope.
		if (dto != null)
		{
			SessionObject.remove("DEVICE_PERSONALITY_DTO", scope, request);
		}
		return findForward(mapping, "Success");
	}
}
