/*
 * Removes one till from the device group being edited. The till is identified by the device ID on
 * the member search form and is taken out of the DeviceGroupData in session; nothing is saved
 * here. It forwards to Success, or returns null when no device ID was given.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for device group till deletion processing.
 */
public class DeviceGroupLinkDeleteCtrl extends BaseCtrl {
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
		GroupMemberFindView gmfv = (GroupMemberFindView) form;

		String deviceId = gmfv.getDeviceId();

		if (deviceId != null) {
			PrimaryKey pk = new SimplePrimaryKey(deviceId);
			DeviceGroupData data =
				(DeviceGroupData) SessionObject.retrieve(
					"DEVICE_GROUP",
					request);
			data.removeTill(pk);
			return findForward(mapping, "Success");
		}

		return null;
	}
}
