/*
 * Loads one region type by the key on the form, copies it into the form for display, and puts the
 * DTO in the session. GeogRegionTypeCtrl picks up that DTO when the form is saved or deleted. With
 * no key on the form it forwards without loading anything.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionTypeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionTypeDisplayCtrl extends BaseCtrl {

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

		String primaryKey = view.getPrimaryKey();
		if ( log.isDebugEnabled() ) log.debug("primaryKey: " + primaryKey );

		// When the key is null, the form and the session entry are left as they were, and the page
		// shows whatever they already hold.
		if ( primaryKey != null ) {
			GeogRegionTypeDTO dto = GeogRegionTypeServiceHome.create().
				findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			// An unknown key throws instead of showing an empty form that a later save would write
			// as a new record.
			if ( dto == null ) {
				throw new IllegalStateException("No GeogRegionType record found for primaryKey: " + primaryKey);
			}
			GeogRegionTypeRoutines.storeDTOInView(dto, view);
			// This session entry is the DTO that the save and delete submits then work on.
			SessionObject.store("GEOG_REGION_TYPE_DTO", dto, request);
		}
		return findForward( mapping, "Success" );
	}

}
