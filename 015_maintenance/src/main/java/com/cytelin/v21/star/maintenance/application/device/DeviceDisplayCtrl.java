/*
 * Redisplays a device from the DeviceDTO stored in the session under "DEVICE_DTO", copying its
 * values into the form through DeviceRoutines.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceDisplayCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping, 
	            ActionForm form,
	            HttpServletRequest request, 
	            HttpServletResponse response )

	    throws Throwable
	    {
			DeviceView view = (DeviceView) form;
			
			// This overload passes no scope, unlike the calls that name one.
			DeviceDTO dto = (DeviceDTO) SessionObject.retrieve("DEVICE_DTO", request);
	
			// When nothing is in the session, the form keeps the values Struts bound to it.
			if (dto!=null)
			{
				DeviceRoutines.storeDTOInView(dto, view); 
			}
	    
			return findForward( mapping, "Success" );
	    }	
	
	
}
