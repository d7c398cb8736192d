/*
 * Puts a region type back into the edit form after a detour to another page, then forwards to the
 * page that was waiting. The record comes from the form's key when there is one, otherwise from
 * the DTO held in the session. It is copied into the form and stored again in the session so a
 * later save works on it. The target comes from popReturn, and when none has been recorded the
 * request fails.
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

public class GeogRegionTypeProcessCtrl extends BaseCtrl {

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

		GeogRegionTypeDTO dto = null;

		String primaryKey = view.getPrimaryKey();
		if ( log.isDebugEnabled() ) log.debug("primaryKey = " + primaryKey );

		// A key on the form means load fresh from the service; without one, the DTO from the
		// earlier display step is reused.
		if ( primaryKey != null ) {
			dto = GeogRegionTypeServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(primaryKey) );
		} else {
			dto = (GeogRegionTypeDTO) SessionObject.retrieve("GEOG_REGION_TYPE_DTO",request);
		}

		if ( log.isDebugEnabled() ) log.debug("dto = " + dto );

		// Both sources can yield null, from an unknown key or an empty session, and that is raised
		// as an Error.
		if (dto == null) {
			throw new Error("dto should not be null");
		}

		GeogRegionTypeRoutines.storeDTOInView(dto, view);
		
		// The DTO is stored again so a key-based load replaces whatever the session held before.
		SessionObject.store("GEOG_REGION_TYPE_DTO", dto, request);

		// The forward name saved before the detour is taken off the return stack; with none
		// recorded, there is no page to go back to.
		String forward = popReturn( request, null );
		log.error("++++++ forward = " + forward );
		if ( forward == null ) {
			throw new Error("Can not find forward to return to: Do not use Back!");
		} else {
			return findForward( mapping, forward );
		}

	} 

}
