package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Ends device maintenance by dropping the device forms and the session DTO.
 */
public class DeviceCleanUpCtrl extends BaseCtrl {

	
	/** 
    * Removes the device views from session, and removes the device DTO used to store state.
    * @param form 		The Struts form object
    * @return ActionForward 	The associated action forward
   */
   @Override
protected ActionForward process( ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response ) throws Throwable
	    {
	    // The mapping parameter picks the session scope, defaulting to "TEMP"; it must name the
	    // scope the DTO was stored under or the DTO is not found.
	    String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
	    DeviceDTO dto = (DeviceDTO) SessionObject.retrieve("DEVICE_DTO", scope, request);
	    
	    // Clear out all views

	    StrutsActionHelper.removeView( "deviceForm", request );
	    StrutsActionHelper.removeView( "deviceFindForm", request );

	    // Clear out all DTOs
	    log.debug( "About to clean up Device session objects" );
	    // The DTO is removed only if one was found in that scope.
	    if (dto != null)
	    {
	    	SessionObject.remove("DEVICE_DTO",scope, request);
	    }
	    
	    return findForward( mapping, "Success" );
	    }

}
