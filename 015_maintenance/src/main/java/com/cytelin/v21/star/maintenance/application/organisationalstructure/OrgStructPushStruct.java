package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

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
 *   name = "OrgStructTypeForm"
 *   path = "/viewOrgStructTypeStructPush"
 *   validate = "false"
 *   scope = "request"
 *   parameter = "buttonName"
 *
 * @struts.action-forward
 *   name = "OrgStructTypeLink" path = "/viewOrgStructTypeLink.do"
 * 
 */
public class OrgStructPushStruct extends BaseCtrl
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
		OrgStructTypeView view = (OrgStructTypeView) form;

		// The session ids are reset first, so the org unit and parent of an earlier structure do
		// not carry over. The org unit is "" and the parent null unless the type has an org unit.
		SessionObject.store("ORG_STRUCT_ORST_ID",""+view.getPrimaryKey(),request);
		SessionObject.store("ORG_STRUCT_ORGU_ID","",request);
		SessionObject.store("ORG_STRUCT_PARENT_ID",null,request);
		
		if (view.getPrimaryKey() != null)
		{
			OrgStructTypeDTO orgStructTypeDTO = OrgStructTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getPrimaryKey()));
			if (orgStructTypeDTO != null)
			{
				if (orgStructTypeDTO.getOrgUnit() != null)
				{
					SessionObject.store("ORG_STRUCT_ORGU_ID",orgStructTypeDTO.getOrgUnit().toString(),request);
					// The type's org unit is stored as both org unit and parent.
					// OrgStructOrgUnitPopCtrl then sees equal ids and treats the new link as
					// having no parent.
					SessionObject.store("ORG_STRUCT_PARENT_ID",orgStructTypeDTO.getOrgUnit().toString(),request);
				}
			}
		}
		
		// Registers the return target that a later popReturn goes back to.
		pushReturn("OrgStructTypeLink",request);
		
		return findForward( mapping, "OrgStructTypeLink" );
	}
}
