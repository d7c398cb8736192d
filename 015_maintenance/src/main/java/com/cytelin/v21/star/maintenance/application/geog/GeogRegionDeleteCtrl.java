/*
 * Deletes the region whose primary key the view carries, looking it up through the region service
 * and then deleting the DTO found, before forwarding to Success. It works from the key alone and
 * ignores the session's GEOG_REGION_DTO.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionDeleteCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping,  ActionForm form,
								  HttpServletRequest request,  HttpServletResponse response)
								  throws Throwable
	{
		GeogRegionView view = (GeogRegionView) form;
    	String primaryKey = view.getPrimaryKey();

		if (log.isDebugEnabled())
			log.debug("primaryKey: " + primaryKey);

		// A missing key or a key with no matching region both end in an Exception, so Success is
		// reached only after a delete call.
		if (primaryKey != null) {
			GeogRegionDTO dto = GeogRegionServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(primaryKey) );

            if (dto == null)
                throw new Exception("Cannot find GeogRegion for key=" + primaryKey);

			if (log.isDebugEnabled())
				log.debug("deleting dto="+dto);

			// Another service instance is created for the delete; no state from the lookup
			// instance is reused.
			GeogRegionServiceHome.create().delete( dto );
		}
		else
			throw new Exception("Cannot find GeogRegion key");

    	return( findForward( mapping, "Success" ) );
    }
}
