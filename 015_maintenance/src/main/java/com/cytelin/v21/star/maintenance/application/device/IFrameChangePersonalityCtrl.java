/*
 * Looks up a device personality by the request's code parameter and puts its name, in upper case,
 * both in the request attribute targetFieldValue and in the view's personality name; an unknown
 * code blanks both.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Looks up the personality name for the code given in the request.
 */
public class IFrameChangePersonalityCtrl extends BaseCtrl {

	  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws Throwable
	  {
	    DeviceView view = (DeviceView)form;
	    String code = request.getParameter("code");

	    // The code is upper-cased before the lookup, so p1 and P1 find the same personality.
	    DevicePersonalityDTO dto = (DevicePersonalityDTO)DevicePersonalityServiceHome.create().findByCode(code.toUpperCase());
	    if(dto==null)
	    {
	    	request.setAttribute("targetFieldValue", "");
	    	view.setPersonalityName("");
	    }
	    else
	    {
	    	request.setAttribute("targetFieldValue", dto.getName().toUpperCase());
	    	view.setPersonalityName(dto.getName().toUpperCase());
	    }
	    return(findForward(mapping, "Success"));
	  }
}
