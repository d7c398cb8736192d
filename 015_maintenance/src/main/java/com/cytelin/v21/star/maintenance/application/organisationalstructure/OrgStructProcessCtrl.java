package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructLinkServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* General <code>Action</code> for process an org struc link
* <p>
* @struts.action
*   name = "OrgStructForm"
*   path = "/viewOrgStructProcess"
*   validate = "false"
*   scope = "request"
*   parameter = "buttonName"
*   
*/
public class OrgStructProcessCtrl extends BaseCtrl 
{
		
	/**
	 * Standard process method
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process( 	ActionMapping mapping,
									ActionForm form,
									HttpServletRequest request,
									HttpServletResponse response )
									throws Throwable
	{
		/** Cast the <code>ActionForm</code> into a <code>OrgStructView</code>. */
		OrgStructView view = (OrgStructView) form;

		/** Get the DTO from the session. */
		OrgUnitOrgStructTypeLinkDTO dto = (OrgUnitOrgStructTypeLinkDTO) SessionObject.retrieve("ORG_STRUCT_LINK_DTO", request);

		// A DTO already in the session wins over the form key, which is used only when the session
		// holds none.
		if (dto == null) {
		
			/** Get the key from the <code>ActionForm</code>. */
			String primaryKey = view.getPrimaryKey();
			if (log.isDebugEnabled()) log.debug("primaryKey = "+primaryKey);
	
			if (primaryKey != null)
			{
				/** Find the dto corresponding to the primary key. */
				dto = OrgStructLinkServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			}
		}

		if (log.isDebugEnabled()) log.debug("dto = "+dto);

		// Thrown as an Error, so catch blocks for Exception do not take it. This is reached when
		// the session holds no DTO and the key is missing or finds nothing.
		if (dto == null) {throw new Error("dto should not be null");}
		
		/** Copy the dto contents into the <code>ActionForm</code> */
		OrgStructRoutines.storeDTOInView(dto, view, request);

		/** Store the <code>DTO</code> in the session for later use. */
		SessionObject.store("ORG_STRUCT_LINK_DTO", dto, request);

		/** Forward to return back to the JSP calling this action. */
		String forward = popReturn(request, null);

		// A null forward means no return target was pushed, for instance after browser navigation.
		// Without this check findForward would get a null name.
		if (forward==null) {
			throw new WrappedRuntimeException("Can not find forward to return to: Do not use Back!");
		}
		/* Forward to the next action. */
		return findForward(mapping, forward);
	}
	
}
