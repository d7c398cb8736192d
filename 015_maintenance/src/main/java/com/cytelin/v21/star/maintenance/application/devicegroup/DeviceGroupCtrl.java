/*
 * Handles the buttons of the device group detail form. It copies code and description from the
 * form into the DeviceGroupData in session (or into a new one), marks the group as a till group,
 * and sets its organisation from the logged-on user's current unit. For Save and Next it first
 * rejects a code already used by another group. Save then persists the data and stores it again,
 * Delete removes it from the service and the session, and Next and Previous only navigate. Any
 * other request must name a tab in the forward parameter.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupData;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.devicegroup.IDeviceGroupService;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for device group processing.
 */
public class DeviceGroupCtrl extends BaseCtrl {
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

		DeviceGroupData data =
			(DeviceGroupData) SessionObject.retrieve("DEVICE_GROUP", request);

		// A fresh object is used when the session holds none; it is put into session only on Save.
		if (data == null)
			data = new DeviceGroupData();

		data.getDeviceGroup().setCode(dgv.getCode());
		data.getDeviceGroup().setDescription(dgv.getDescription());
		// group type 1: till group
		data.getDeviceGroup().setGroupTypeConstant(1);

		// With no user container the organisation is left unchanged without a message; only a
		// missing logon record is logged.
		IUserContainer userContainer = getUserContainer(request);
		if (userContainer != null) {
			LogonDTO logonDTO = userContainer.getLogonDetails();
			if (logonDTO != null) {
				data.getDeviceGroup().setOrganisation(
					logonDTO.getCurrentOrgUnit());
			} else {
				log.error("Could not determine preferred organisation unit");
			}
		}

		IDeviceGroupService deviceGroupService =
			DeviceGroupServiceHome.create();

		if (dgv.isSavePressed() || dgv.isNextPressed()) {
			// validate Code for duplicate data
			RecordBlock rb = null;
			// The lookup runs only when the code differs from getOldCode, so resaving a group
			// under its own code does not match itself. It asks for one record from position 0,
			// since one hit is enough to reject. For example, with old code A and new code B
			// already used, rb has size 1 and the error is returned.
			if (data.getDeviceGroup().getCode() != null
				&& !data.getDeviceGroup().getCode().equals(
					data.getDeviceGroup().getOldCode())) {
				rb =
					deviceGroupService.searchByCode(
						data.getDeviceGroup().getCode(),
						0,
						1,
						-1);
			}
			if (rb != null && rb.getSize() > 0) {
				ActionErrors errors = new ActionErrors();
				ActionError error = null;
				error = new ActionError("errors.duplicateTillGroupCode");
				errors.add("deviceGroupCode", error);
				saveErrors(request, errors);
				// The session object has already received the new code and description above,
				// although nothing has been saved.
				return mapping.getInputForward();
			}
		}

		if (dgv.isSavePressed()) {
			if (log.isDebugEnabled()) {
				log.debug("saving data: " + data);
			}
			deviceGroupService.save(data);
			SessionObject.store("DEVICE_GROUP", data, request);
			return findForward(mapping, "Success");
		} else if (dgv.isDeletePressed()) {
			if (log.isDebugEnabled()) {
				log.debug("deleting data: " + data);
			}
			deviceGroupService.delete(data);
			if (log.isDebugEnabled()) {
				log.debug("removing device group data from session");
			}
			SessionObject.remove("DEVICE_GROUP", request);
			return findForward(mapping, "Previous");
		} else if (dgv.isNextPressed()) {
			return findForward(mapping, "Next");
		} else if (dgv.isPrevPressed()) {
			return findForward(mapping, "Previous");
		} else {

			// forward to the tab requested by the 'forward' parameter
			if (request.getParameter("forward") != null) {
				String tabForward = request.getParameter("forward");
				ActionForward action = findForward(mapping, tabForward);
				if (action != null) {
					return action;
				}
			}
		}

		// Reached when no known button was pressed and the forward parameter is missing or names
		// no forward in the mapping.
		throw new Exception("Unrecognised button pressed");
	}
}
