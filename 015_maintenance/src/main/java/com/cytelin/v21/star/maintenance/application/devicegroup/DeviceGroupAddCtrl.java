/*
 * Starts the entry of a new device group. It resets every field of the form, then stores an empty
 * DeviceGroupData under the DEVICE_GROUP session key so later steps build on fresh data rather
 * than on a group edited earlier, and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for device group add processing.
 */
public class DeviceGroupAddCtrl extends BaseCtrl {
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping,
	 *      ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		DeviceGroupView dgv = (DeviceGroupView) form;

		// reset view to default
		dgv.fullReset(mapping, request);

		if (log.isDebugEnabled()) {
			log.debug("removing device group dto from session");
		}
		// replace previous data in session with empty data
		DeviceGroupData data = new DeviceGroupData();

		// The link controllers call methods on this entry without a null check, so an empty object
		// is stored rather than the key being removed.
		SessionObject.store("DEVICE_GROUP", data, request);

		return findForward(mapping, "Success");
	}
}
