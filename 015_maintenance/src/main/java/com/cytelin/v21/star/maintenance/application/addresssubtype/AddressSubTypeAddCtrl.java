/*
 * Starts adding a new address sub type: it resets the form, removes any cached sub type DTO from
 * the session, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.addresssubtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddressSubTypeAddCtrl extends BaseCtrl
{


	// ***********************************************************************
	// process
	// ***********************************************************************
	public ActionForward process(		ActionMapping mapping,		
		ActionForm form,		
		HttpServletRequest request,		
		HttpServletResponse response)		
		throws Throwable
	{

		// Without the removal of the cached DTO, AddressSubTypeCtrl would save into the previously
		// edited sub type instead of creating a new one, since it makes a new DTO only when none
		// is cached.
		AddressSubTypeView view =
			(AddressSubTypeView) form;

		// clear down any existing entries on view

		view.reset(mapping, request);
		
		// clean up cached data currently held in the session
		
		SessionObject.remove("ADDRESS_SUB_TYPE_DTO", request);
	
		return findForward(mapping, "Success");
	}
}
