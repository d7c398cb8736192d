/*
 * Loads an acquirer by the form's primary key and stores it in session under ACQUIRER_DTO for the
 * later save or delete. When popReturn yields a forward name, the DTO is also stored under
 * DEVICE_ALT_DTO and control goes to that forward without filling the form. Otherwise the DTO is
 * copied into the form for editing.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.AcquirerServiceHome;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Control to Display Acquirer Entity.
*
* Grouping: AcquirerDisplayCtrl
*/
public class AcquirerDisplayCtrl extends BaseCtrl
{
	public ActionForward process(
		ActionMapping   mapping,
		ActionForm      actionForm,
		HttpServletRequest   request,
		HttpServletResponse  response
		) throws Throwable
	{
		AcquirerView view = (AcquirerView)actionForm;

		// look up
		String primaryKey = view.getPrimaryKey();
		// Called before the key check, so it runs even when no key is given.
		String forward = popReturn(request, null);
		if(log.isDebugEnabled()) {
			log.debug("primaryKey: " + primaryKey);
		}
				
		if(primaryKey != null) {
			AcquirerDTO dto = AcquirerServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));		

			SessionObject.store("ACQUIRER_DTO", dto, request);
			if(forward != null){
				//Store DTO for Device module to use
				SessionObject.store("DEVICE_ALT_DTO", dto, request);
				//Now return to Device
				return findForward(mapping, forward);
			}
			else{
			// Only on the plain display path; the return path leaves the form fields untouched.
			AcquirerRoutines.storeDTOInView(dto, view);
			}
		}

		// With no key, nothing is loaded or stored, and any forward returned by popReturn is not
		// used.
		return findForward(mapping, "Success");
	}
}
