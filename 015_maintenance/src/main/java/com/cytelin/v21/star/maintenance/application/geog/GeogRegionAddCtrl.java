/*
 * Prepares a blank region form for adding. It fully resets the view and removes the session's
 * GEOG_REGION_DTO, so a later save in GeogRegionCtrl builds a new DTO instead of updating the
 * region last shown.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionAddCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping,  ActionForm     form,
					  			  HttpServletRequest request,  HttpServletResponse response)
								  throws Throwable
  	{
  		GeogRegionView view = (GeogRegionView) form;
    	view.fullReset( mapping, request );
		SessionObject.remove( "GEOG_REGION_DTO", request );
    	return ( findForward(mapping, "Success") );
	}
}
