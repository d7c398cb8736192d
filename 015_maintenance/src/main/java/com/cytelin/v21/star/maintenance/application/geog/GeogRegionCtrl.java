/*
 * Saves or deletes the geographical region kept in the session under GEOG_REGION_DTO, depending on
 * which button the view reports as pressed, and always forwards to Success. The display and
 * process controllers put that DTO into the session, and the add controller removes it.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping,  ActionForm     form,
								  HttpServletRequest request,  HttpServletResponse response)
								  throws Throwable
  	{
  		GeogRegionView view = (GeogRegionView)form;
  		GeogRegionDTO dto = (GeogRegionDTO)SessionObject.retrieve( "GEOG_REGION_DTO", request );

		log.error("In GeogRegion Controller");

		if(log.isDebugEnabled())
			log.debug("In GeogRegion Controller");
           
        // With no DTO in the session, as after GeogRegionAddCtrl, a fresh one is created, so a
        // save stores a new region and a delete is given this empty DTO.
        if (dto == null)
  			dto = GeogRegionDTOHome.create();
  			
  		// Save is checked first, so if both flags were set only the save would run; with neither
  		// set nothing is persisted.
  		if (view.isSavePressed())
  	    {
			// The view's fields are copied into the DTO before saving, overwriting the values it
			// had when it was put into the session.
			GeogRegionRoutines.storeViewInDTO( dto, view );
            
			if(log.isDebugEnabled())
	    		log.debug("GeogRegionCtrl.execute save dto="+dto);
            
			GeogRegionServiceHome.create().save( dto );
        }
        else if (view.isDeletePressed())
        {
			if(log.isDebugEnabled())
	    		log.debug("GeogRegionCtrl.execute delete dto="+dto);

			GeogRegionServiceHome.create().delete( dto );
        }
     
    	return( findForward( mapping, "Success" ) );
  	}

}
