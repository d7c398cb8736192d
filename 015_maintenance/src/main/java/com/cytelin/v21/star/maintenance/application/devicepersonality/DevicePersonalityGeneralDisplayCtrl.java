/*
 * Loads a device personality into the general view for display and keeps its DTO in the session
 * under DEVICE_PERSONALITY_DTO, where the save controller later reads it back. A lookup by the
 * view's primary key fills the whole view through the helper; a lookup by the view's code then,
 * when it finds a match, replaces the key, code and name and the session entry.
 */
package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DevicePersonalityGeneralDisplayCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DevicePersonalityGeneralView iview = (DevicePersonalityGeneralView) form;
		DevicePersonalityDTO dto = null;
		
		String pk = iview.getPrimaryKey();
		if(log.isDebugEnabled()){log.debug("primaryKey = "+pk);}
		if (pk != null)
		{
			dto = DevicePersonalityServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(pk));
		}
		if (dto != null)
		{
			DevicePersonalityHelper.storeDTOInView(dto, iview);
		}
		// The DTO is stored even when it is null, which happens when the view has no primary key
		// or the lookup finds nothing.
		SessionObject.store("DEVICE_PERSONALITY_DTO", dto, request);
		new ActionErrors();
		String code = iview.getCode();
		if(code != null)
		{	
			// This runs after the primary key lookup, so a code match wins over it, both in the
			// session and in those three view fields.
			DevicePersonalityDTO personalityDTO = DevicePersonalityServiceHome.create().findByCode(code);
			if(personalityDTO != null)
			{	
				iview.setPrimaryKey(personalityDTO.getPrimaryKey().toString());
				iview.setCode(personalityDTO.getCode());
				iview.setName(personalityDTO.getName());
				SessionObject.store("DEVICE_PERSONALITY_DTO", personalityDTO, request);
			}
		}
		if(dto == null || dto.getPrimaryKey() == null)
		{
			dto = (DevicePersonalityDTO) SessionObject.retrieve("DEVICE_PERSONALITY_DTO",request);
		}
		return findForward(mapping, "Success");
	}
}
