/*
 * Adds a device chosen from the till search list to the device group being edited. The selected
 * device's primary key comes from the form, and the device is fetched through the device service
 * and handed to the DeviceGroupData in session. With no key or no device found, null is returned.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupData;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for device group add till processing.
 */
public class DeviceGroupLinkProcessCtrl extends BaseCtrl {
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
		TillFindView tfv = (TillFindView) form;
		String primaryKey = tfv.getPrimaryKey();
		DeviceDTO DeviceDTO = null;
		PrimaryKey pk = null;
		// Get Primary key of selected device from hyperlink
		if (primaryKey != null) {
			pk = new SimplePrimaryKey(primaryKey);
			if (pk != null) {
				if (log.isDebugEnabled()) {
					log.debug("Device Primary key passed from hyperlink: " + pk);
				}

				// Fetch the Device DTO
				DeviceDTO =
					DeviceServiceHome.create().fetchByPrimaryKey(
						pk);

				if (DeviceDTO != null) {
					DeviceGroupData data =
						(DeviceGroupData) SessionObject.retrieve(
							"DEVICE_GROUP",
							request);
					// The boolean from addTill decides the outcome. True goes to Success; false
					// means the till is already a member, and the input page is shown with
					// errors.duplicateTillNumber under the message property. The group is changed
					// only in session.
					if (data.addTill(DeviceDTO)) {
						return findForward(mapping, "Success");
					}
					ActionErrors errors = new ActionErrors();
					ActionError error = null;
					error = new ActionError("errors.duplicateTillNumber");
					errors.add("message", error);
					saveErrors(request, errors);
					return mapping.getInputForward();

				}
			}
		}

		return null;
	}
}
