package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructLinkServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Display a selected org strux
* <p>
* @struts.action
*   name = "OrgStructFindForm"
*   path = "/viewOrgStructFindDisplay"
*   validate = "false"
*   scope = "request"
*   parameter = "buttonName"
*   
* @struts.action-forward
*   name = "Success" path = "/viewOrgStruct.do"
*   redirect = "true"
*/
public class OrgStructDisplayCtrl extends BaseCtrl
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

		/** Get the key from the <code>ActionForm</code>. */
		String primaryKey = view.getPrimaryKey();

		if (log.isDebugEnabled())
			log.debug("primaryKey: " + primaryKey);

		// With no key in the form nothing is looked up, and any DTO left in the session by an
		// earlier request stays there. OrgStructCtrl and OrgStructProcessCtrl later read it under
		// "ORG_STRUCT_LINK_DTO", so the key must match theirs.
		if (primaryKey != null)
		{
			/** Find the dto corresponding to the primary key selected. */
			OrgUnitOrgStructTypeLinkDTO dto = OrgStructLinkServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));

			/** Copy the dto contents into the <code>ActionForm</code> */
			OrgStructRoutines.storeDTOInView(dto, view, request);

			/** Store the <code>DTO</code> in the session for later use. */
			SessionObject.store("ORG_STRUCT_LINK_DTO", dto, request);
		}
		
		/* Forward to the next action. */
		return findForward(mapping, "Success");
	}
	
}
