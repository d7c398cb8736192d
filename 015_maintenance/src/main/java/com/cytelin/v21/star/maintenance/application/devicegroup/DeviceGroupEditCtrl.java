/*
 * Fills the device group form from the DeviceGroupData in session, so the detail page shows the
 * current code and description, and returns to the mapping's input page. It falls back to an empty
 * object when the session holds none; that object is not stored, so it is discarded after the
 * request.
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
 * Controller for device group edit processing.
 */
public class DeviceGroupEditCtrl extends BaseCtrl {
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping,
	 *      ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	protected ActionForward process(
		ActionMapping mapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		DeviceGroupView dgv = (DeviceGroupView) actionForm;

		DeviceGroupData data =
			(DeviceGroupData) SessionObject.retrieve("DEVICE_GROUP", request);

		if (data == null)
			data = new DeviceGroupData();

		dgv.setCode(data.getDeviceGroup().getCode());
		dgv.setDescription(data.getDeviceGroup().getDescription());

		return mapping.getInputForward();
	}
}
