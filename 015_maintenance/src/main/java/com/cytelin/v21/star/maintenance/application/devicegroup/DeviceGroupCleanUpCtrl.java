/*
 * Leaves the device group screens. It resets the form, then either follows the return target
 * obtained from popReturn or, when there is none, clears the session attributes grouped under TEMP
 * and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for device group clean-up processing.
 */
public class DeviceGroupCleanUpCtrl extends BaseCtrl {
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

		// A non-null target takes priority and skips the TEMP clean-up, so temporary session
		// values survive when the flow returns to its caller.
		String forward = popReturn(request, null);

		if (log.isDebugEnabled()) {
			log.debug("forward = " + forward);
		}

		if (forward != null) {
			return findForward(mapping, forward);
		}

		// remove temporary stored values from session
		if (log.isDebugEnabled()) {
			log.debug("cleaning session attributes");
		}
		SessionObject.removeAttributes(request, "TEMP");

		return findForward(mapping, "Success");
	}
}
