/*
 * Deletes the region type whose key the submitted form carries. It reads the record through the
 * service first, so a key with no matching record fails with an exception before any delete is
 * tried. Success forwards to "Success"; a missing key throws.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionTypeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionTypeDeleteCtrl extends BaseCtrl {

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

		// The key arrives as the form's string and is wrapped in a SimplePrimaryKey for the
		// lookup.
		String primaryKey = view.getPrimaryKey();
		if ( log.isDebugEnabled() ) log.debug("primaryKey: " + primaryKey );

		if ( primaryKey != null ) {
			GeogRegionTypeDTO dto = GeogRegionTypeServiceHome.create().
				findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			// A stale or unknown key stops here, so delete is only ever called with a record that
			// was loaded.
			if (dto == null) {
				throw new Exception("Cannot find GeogRegionType for key="+primaryKey); 	
			}
			if ( log.isDebugEnabled() ) log.debug("deleting dto=" + dto );
			GeogRegionTypeServiceHome.create().delete(dto);
			return findForward( mapping, "Success" );
		} else {
			// A form with no key at all is treated as an error, not as a request with nothing to
			// do.
			throw new Exception("Cannot find GeogRegionType key"); 
		}
	}

}
