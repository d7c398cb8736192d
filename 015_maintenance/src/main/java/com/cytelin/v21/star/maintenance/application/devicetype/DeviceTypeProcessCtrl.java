/*
 * Loads the device type chosen from a list into the form and session, then goes to a pushed return
 * address or to Success. It first clears DEVICE_TYPE_CLASS_CONSTANT, so a later DeviceTypeFindCtrl
 * search is no longer limited to a till class. With no primary key on the form, nothing is loaded
 * and it goes to Success.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceTypeProcessCtrl extends BaseCtrl
{
	public DeviceTypeProcessCtrl()
	{
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
		HttpServletResponse response)
		throws Throwable
	{

		DeviceTypeView view = (DeviceTypeView)form;

		String primaryKey = view.getPrimaryKey();
		String name = view.getName();

		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
			log.debug("name: " + name);
		}
		SessionObject.remove("DEVICE_TYPE_CLASS_CONSTANT", request);
		
		// If a device type has been selected
		if (primaryKey != null)
		{
			// Load the selected device type
			DeviceTypeDTO dto = DeviceTypeServiceHome.create().findByPrimaryKey(
					new SimplePrimaryKey(primaryKey));
			// Populate form with details
			view.setName(dto.getName());
			// A null tolerance is shown as empty.
			if (dto.getTolerance() != null)
			{
				view.setTolerance(dto.getTolerance().toString());
			}
			else
			{
				view.setTolerance(null);
			}
			// Zero counts show as an empty field, the reverse of DeviceTypeCtrl storing an empty
			// field as 0; e.g. 0 rows shows blank and 4 shows "4".
			view.setNumberOfHotKeys((dto.getNumberOfHotKeys() == 0) ? null : "" + dto.getNumberOfHotKeys());
			view.setNumberOfRows((dto.getNumberOfRows() == 0) ? null : "" + dto.getNumberOfRows());
			view.setNumberOfColumns((dto.getNumberOfColumns() == 0) ? null : "" + dto.getNumberOfColumns());
			view.setValidationCodeId(dto.getValidationCodeId());
			view.setValidationCodeCode(dto.getValidationCodeCode());
			view.setValidationCodeDesc(dto.getValidationCodeDesc());

			// The stored DTO carries its primary key, so DeviceTypeCtrl treats the next submit as
			// an update and skips the duplicate-name check.
			SessionObject.store("DEVICE_TYPE_DTO", dto, request);

			// A return pushed by an earlier screen takes precedence over Success, and a return is
			// popped only when a record was selected.
			String forward = popReturn(request, null);
			if (log.isDebugEnabled())
			{
				log.debug("forward = " + forward);
			}
			if (forward != null)
			{
				return findForward(mapping, forward);
			}
		}

		return findForward(mapping, "Success");
	}
}
