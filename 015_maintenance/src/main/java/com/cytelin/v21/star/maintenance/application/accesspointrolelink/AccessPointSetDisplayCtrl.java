/*
 * Loads the access point set named by the form's primary key through the service and copies it
 * into the form for display. It also keeps the set in the session under ACCESS_POINT_SET_DTO so
 * that AccessPointSetCtrl edits and saves that same DTO.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller loads an access point set for display
 */
public class AccessPointSetDisplayCtrl extends BaseCtrl
{
	public ActionForward process(
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request,
			HttpServletResponse response) 
		throws Throwable
	{
		AccessPointSetView view = (AccessPointSetView) form;
		
		String primaryKey = view.getPrimaryKey();

    if(log.isDebugEnabled())
    {
      log.debug("primaryKey: " + primaryKey);
    }
    
    // 
    //  if there is a corresponding record to be found then find it
    // 
		
		if(primaryKey != null)
		{
      AccessPointSetDTO dto = AccessPointRoleLinkServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			AccessPointRoleLinkRoutines.storeSetDTOInView(dto,view,request);
			// Replaces any DTO left from an earlier set, so later edits apply to the set just
			// loaded.
			SessionObject.store("ACCESS_POINT_SET_DTO",dto, request);
		}
		
		// Reached with or without a key. Without one, the form is shown as submitted and the
		// session DTO is left untouched.
		return findForward(mapping,"Success");
	}
}
