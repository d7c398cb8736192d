/*
 * Loads the region for the view's primary key, copies it into the form and stores the DTO in the
 * session under GEOG_REGION_DTO. A later save or delete in GeogRegionCtrl works on that stored
 * DTO.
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

public class GeogRegionDisplayCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping,  ActionForm form,
				  HttpServletRequest request,  HttpServletResponse response)
				  throws Throwable
    {
		GeogRegionView view = (GeogRegionView) form;
    	String primaryKey = view.getPrimaryKey();

		if (log.isDebugEnabled())
			log.debug("primaryKey: " + primaryKey);

		// With a null key nothing is loaded, and the view and session entry keep whatever they
		// held before, yet the method still forwards to Success.
		if (primaryKey != null) {
			GeogRegionDTO dto = GeogRegionServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(primaryKey));

			GeogRegionRoutines.storeDTOInView( dto, view );
			SessionObject.store("GEOG_REGION_DTO", dto, request );
		}

		return( findForward( mapping, "Success" ) );
    }
}
