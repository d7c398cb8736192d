/*
 * Sends the user back to the page that recorded a return point, with the type DTO loaded into the
 * form and session. The DTO comes from session, or failing that from the service using the form's
 * primary key. If neither yields one, an Error is thrown. popReturn then supplies the forward
 * name, and a null result aborts with an exception.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeProcessCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		OrgStructTypeView view = (OrgStructTypeView) form;

		// A session DTO wins over the form key, so unsaved edits kept there are shown again.
		OrgStructTypeDTO dto = (OrgStructTypeDTO) SessionObject.retrieve("ORG_STRUCT_TYPE_DTO", request);

	
                if( dto == null ) {
                    // nothing in session: reload from the primary key in the view
                    String primaryKey = view.getPrimaryKey();
                    if (log.isDebugEnabled()) {
                        log.debug("primaryKey = " + primaryKey);
                    }
                    if( primaryKey != null ) {
                        dto = OrgStructTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
                    }
                }
                if (log.isDebugEnabled()) {
                        log.debug("dto = " + dto);
                }
		if( dto == null) {
		    throw new Error("dto should not be null");
		}
		OrgStructTypeRoutines.storeDTOInView(dto, view, request);
		// Stored back so a DTO reloaded by key is the one the next submit edits.
		SessionObject.store("ORG_STRUCT_TYPE_DTO", dto, request);		
                // return to client application.
                String forward = popReturn(request, null);
                // Null means no return point was recorded, which the message ties to using the
                // browser Back button.
                if( forward == null ) {
                    throw new WrappedRuntimeException("Can not find forward to return to: Do not use Back!");
                }
                return findForward(mapping, forward);
	}
}
