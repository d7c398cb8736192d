/*
 * Reloads a region into the form and session, then returns to the page recorded before this one.
 * The region comes from the view's primary key when set, and otherwise from the GEOG_REGION_DTO
 * already in the session. It refreshes that session entry for later save or delete.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionProcessCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping,  ActionForm     form,
								  HttpServletRequest request,  HttpServletResponse response)
								  throws Throwable
  	{
  		GeogRegionView view = (GeogRegionView) form;
	    GeogRegionDTO dto = null;
		String primaryKey = view.getPrimaryKey();

		if(log.isDebugEnabled())
		    log.debug( "primaryKey = " + primaryKey );

		// A key gives a fresh copy from the service, which replaces the session DTO, so any
		// unsaved changes held in it are dropped.
		if (primaryKey != null) {
			dto = GeogRegionServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(primaryKey) );
		}
		else
			dto = (GeogRegionDTO) SessionObject.retrieve("GEOG_REGION_DTO", request);

		if(log.isDebugEnabled())
        	log.debug("dto = " + dto);

		// Throws an Error, not an Exception, when neither the key lookup nor the session gives a
		// DTO.
		if (dto == null)
			throw new Error("dto should not be null");

		GeogRegionRoutines.storeDTOInView( dto, view );
		SessionObject.store("GEOG_REGION_DTO", dto, request );

		// return to the page recorded before this one was entered
		String forward = popReturn( request, null );
        log.error("++++++ forward = " + forward);
		if (forward == null)
			throw new Error("Can not find forward to return to: Do not use Back!");

	    return( findForward( mapping, forward ) );
	}
}
