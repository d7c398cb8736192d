package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructLinkServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTOHome;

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
 *   path = "/viewOrgStruct"
 *   validate = "false"
 *   scope = "request"
 *   parameter = "buttonName"
 * @struts.action-exception
 *   key = "errors.systemException"
 *   type = "java.lang.Throwable"
 *   path = "/error.jsp"
 *
 * @struts.action-forward
 *   name = "Return" path = "/orgStruct.jsp"
 * @struts.action-forward
 *   name = "Success" path = "/viewOrgStructDisplay.do"
 *   redirect = "true"
 */
public class OrgStructCtrl extends BaseCtrl
{
	/**
	 * Standard process method 
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping 			mapping,
		       	 						ActionForm 				form,
		       	 						HttpServletRequest 	request,
		       	 						HttpServletResponse 	response)
		       	 						throws Throwable 
	{
		/** Type cast the <code>ActionForm</code> appropriately. */
		OrgStructView view = (OrgStructView) form;
		/** Get the <code>DTO</code> from the session as this is an update/save service. */
		OrgUnitOrgStructTypeLinkDTO dto = (OrgUnitOrgStructTypeLinkDTO) SessionObject.retrieve("ORG_STRUCT_LINK_DTO", request);

		// Pressing neither button falls through to the same redirect, so the display page is shown
		// again unchanged.
		if( log.isDebugEnabled() )
		{
			log.debug("In OrgStructLink Controller");
		}

		/** Create a new <code>DTO</code> if none was stored in the session. */
		if (dto == null)
		{
			// With no DTO stored in the session, a new one is created, so a save that follows no
			// display works on an empty link rather than a previously selected one.
			dto = OrgUnitOrgStructTypeLinkDTOHome.create();
		}

		/** If the Save button was pressed copy the view into the DTO and save it. */
		if (view.isSavePressed())
		{
			// All four key fields are overwritten from the view, but the DTO's primary key is not,
			// so a link loaded earlier is saved under its own identity.
			OrgStructRoutines.storeViewInDTO( dto, view, request );
			if( log.isDebugEnabled() )
				log.debug("OrgStructTypeCtrl.execute save dto=" + dto);
				
			OrgStructLinkServiceHome.create().save(dto);
		}
			
		/** If the Delete button was pressed perform a delete. */
		else if (view.isDeletePressed())
		{
			if( log.isDebugEnabled() )
				log.debug("OrgStructTypeCtrl.execute delete dto=" + dto);
				
			// Delete acts on the session DTO, not on the view fields. Without a prior display this
			// is the freshly created, empty DTO.
			OrgStructLinkServiceHome.create().delete(dto);
		}

		/** Forward to the next action. */
		return findForward( mapping, "Success" );
	}
}
