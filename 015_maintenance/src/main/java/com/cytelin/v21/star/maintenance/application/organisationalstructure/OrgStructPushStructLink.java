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
 * General <code>Action</code> for maintaining the Organisational Structure 	<p>
 * Extend this <code>BaseCtrl</code> and implement the <code>process()</code>
 * <p>
 * This <code>Action</code> is used for different actions like:
 * <ul>
 * <li>extracting data from the <code>ActionForm</code>
 * <li>use this data for calling different service methods, i.e. <code>save()</code> or <code>delete()</code>
 * <li>put the results into the <code>ActionForm</code>
 * </ul> 
 *
 * @struts.action 
 *   name = "OrgStructForm"
 *   path = "/viewOrgStructLinkStructPush"
 *   validate = "false"
 *   scope = "request"
 *   parameter = "buttonName"
 *
 * @struts.action-forward
 *   name = "OrgStructLink" path = "/viewOrgStructLink.do"
 * 
 */
public class OrgStructPushStructLink extends BaseCtrl
{
	/**
	 * Standard process method 
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process( ActionMapping mapping,
										ActionForm form,
										HttpServletRequest request,
										HttpServletResponse response )
		       	 		throws Throwable
	{
		OrgStructView view = (OrgStructView) form;
		
		// Only a link with a child moves the context one level down: the child becomes the current
		// org unit and the link's org unit becomes its parent. Otherwise the session ids stay as
		// they were.
		if (view.getPrimaryKey() != null)
		{
			OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO = OrgStructLinkServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getPrimaryKey()));
			if (orgUnitOrgStructTypeLinkDTO != null)
			{
				if (orgUnitOrgStructTypeLinkDTO.getChild() != null)
				{
					SessionObject.store("ORG_STRUCT_PARENT_ID",orgUnitOrgStructTypeLinkDTO.getOrgUnit().toString(),request);
					SessionObject.store("ORG_STRUCT_ORGU_ID",orgUnitOrgStructTypeLinkDTO.getChild().toString(),request);
				}
			}
		}
		
		// Unlike OrgStructPushStruct, no return target is pushed here.
		return findForward(mapping, "OrgStructLink");
	}
}
