/*
 * Handles a submit of the region-type edit form. It takes the DTO left in the session by the
 * display or process controller, or a new one when none is there. A save copies the form into that
 * DTO and saves it, and a delete removes it; any other submit changes nothing. Every path forwards
 * to "Success".
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionTypeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionTypeCtrl extends BaseCtrl {

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws java.lang.Throwable {
			
		GeogRegionTypeView view = (GeogRegionTypeView) form;
		// Whether this is an update or a new record depends on this session entry, which the
		// display and process controllers set and the add controller removes.
		GeogRegionTypeDTO dto = 
			(GeogRegionTypeDTO) SessionObject.retrieve("GEOG_REGION_TYPE_DTO",request);
		log.error("In GeogRegionType Controller");
		if ( log.isDebugEnabled() ) log.debug("In GeogRegionType Controller");
		if ( dto == null ) dto = GeogRegionTypeDTOHome.create();
        if ( view.isSavePressed() ) {
			// The form must be copied into the DTO first, or the service would save the stored
			// values and drop the user's edits.
			GeogRegionTypeRoutines.storeViewInDTO( dto, view );		
			if ( log.isDebugEnabled() ) log.debug("GeogRegionTypeCtrl.execute save dto=" + dto );
			GeogRegionTypeServiceHome.create().save(dto);
        } else
        if ( view.isDeletePressed() ) {
			if ( log.isDebugEnabled() ) log.debug("GeogRegionTypeCtrl.execute delete dto=" + dto );
            GeogRegionTypeServiceHome.create().delete(dto);
        }
        // Reached after save, after delete, and also when neither button was pressed.
        return findForward( mapping, "Success" );
	}

}
