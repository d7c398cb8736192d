/*
 * Saves the edited device personality: the DTO that the general display controller left in the
 * session is filled from the submitted view, passed to the service's save, then removed from the
 * session before forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DevicePersonalitySaveCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		
		ActionErrors errors = new ActionErrors();
		DevicePersonalityGeneralView iview = (DevicePersonalityGeneralView) form;
		// A DTO must be under this key from an earlier display; the helper writes into it
		// directly, so a null here fails at its first setter.
		DevicePersonalityDTO dto = (DevicePersonalityDTO) SessionObject.retrieve("DEVICE_PERSONALITY_DTO",request);
		
		DevicePersonalityHelper.storeViewInDTODevicePersonality(dto, iview);
		
		if (!errors.isEmpty())
		{
			saveErrors(request, errors);
			return mapping.getInputForward();
		}
		
		System.out.println("DBG:DevicePersonality saving");
		DevicePersonalityServiceHome.create().save(dto);
		System.out.println("DBG:DevicePersonality saved");
		// Removed only after save returns, so a failed save leaves the DTO in the session.
		SessionObject.remove("DEVICE_PERSONALITY_DTO", request);
		 
		return findForward(mapping, "Success");
	}

}
