/*
 * Clears the device type form and drops the session-held device type, so the next edit screen
 * starts blank as a new record.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceTypeAddCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
										HttpServletResponse response) throws Throwable
	{
		DeviceTypeView view = (DeviceTypeView)form;

		// Reset the form
		view.fullReset(mapping, request);

		// Remove the dto so we're left with a blank form to enter into
		SessionObject.remove("DEVICE_TYPE_DTO", request);
		// DeviceTypeCtrl creates a new DTO with no primary key when none is in session, so after
		// this the duplicate-name check runs on the next submit.
		return findForward(mapping, "Success");
	}
}
