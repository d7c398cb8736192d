package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructLinkServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action for linking the OrgUnit chosen in the search popup
 *
 * @struts.action
 *   name = "OrgStructForm"
 *   path = "/viewOrgStructOrgUnitPop"
 *   validate = "false"
 *   scope = "request"
 *   parameter = "buttonName"
 * 
 * @struts.action-forward name = "Success" path = "/viewOrgStructPop.do" redirect="true"
 * 
 *
 */
public class OrgStructOrgUnitPopCtrl extends BaseCtrl
{

	/**
	 * Standard process method
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process( ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
							throws Throwable
	{
		OrgStructView view = (OrgStructView) form;

		/* Get the DTO from the PopList page. */
		OrganisationalUnitDTO oudto = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
		// The chosen unit is removed from the session at once, so a repeated request does not link
		// it again. With no unit chosen, nothing is saved.
		SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);

		if( log.isDebugEnabled() )
			log.debug("oudto = " + oudto);
		
		if( oudto != null )
		{
			String orst = (String) SessionObject.retrieve("ORG_STRUCT_ORST_ID", request);
			String orgu = (String) SessionObject.retrieve("ORG_STRUCT_ORGU_ID", request);
			// These are set by OrgStructPushStruct or OrgStructPushStructLink. A null parent means
			// the top of the structure, where the org unit typed into the form is used instead.
			String parent = (String) SessionObject.retrieve("ORG_STRUCT_PARENT_ID", request);
			
			// We now have the stash of data entered/known so far

			OrgUnitOrgStructTypeLinkDTO orgLinkDTO = OrgUnitOrgStructTypeLinkDTOHome.create();

			// Is it the parent we're processing or the child ?
			if( parent == null )
			{
				// Its the parent and so the text box version wins
				orgu = view.getOrgUnit();			
			}
						
			orgLinkDTO.setOrgStructType(new SimplePrimaryKey(orst));

			orgLinkDTO.setOrgUnit( oudto.getPrimaryKey() ); 
			if( orgu != null && orgu.compareTo("") != 0 )
			{
				orgLinkDTO.setParent( new SimplePrimaryKey(orgu) );
			}		
			else
			{
				orgLinkDTO.setParent(null);
			}
			// The chosen unit is saved as its own link, with orgu as parent, before orgu's link is
			// updated below to name it as child.
			OrgStructLinkServiceHome.create().save(orgLinkDTO);

			// With no org unit there is no parent link to update
			if( orgu == null || orgu.compareTo("") == 0 )
				return findForward(mapping, "Success");

			// Only use the parent when it differs from the org unit
			SimplePrimaryKey parentId = null;

			// The parent is compared with orgu by id. When they are equal, as after
			// OrgStructPushStruct stores the type's org unit as both, parentId stays null and the
			// lookup ignores the parent.
			if( parent != null )
			{
				if(  new SimplePrimaryKey(parent).getId().compareTo(new SimplePrimaryKey(orgu).getId()) != 0)
				{				
					parentId = new SimplePrimaryKey(parent);
				}
			}
			
			// Have we got a pre-existing entry ?
			Collection records;		
			
			if( parentId == null )
			{
				records = OrgStructLinkServiceHome.create().fetchByTypeOrgUnit(
					new SimplePrimaryKey(orst),
					new SimplePrimaryKey(orgu),
					1, // Start record
					-1 ).getRecords();				
			}
			else
			{
				records = OrgStructLinkServiceHome.create().fetchByTypeOrgUnitParent(
					new SimplePrimaryKey(orst),
					new SimplePrimaryKey(orgu),
					parentId == null ? null : parentId,
					1, // Start record
					-1 ).getRecords();				
			}
			
			// Exactly one match is reused and updated; zero or several matches lead to a new link.
			// The loop leaves the single element in orgLinkDTO.
			if( records.size() == 1 )
			{
				// There is a pre-existing link
				for (Iterator itr = records.iterator(); itr.hasNext();)
				{
					orgLinkDTO = (OrgUnitOrgStructTypeLinkDTO) itr.next();
				}
			}
			else
			{
				// It will be a new entry
				orgLinkDTO = OrgUnitOrgStructTypeLinkDTOHome.create();
			}

			// The fields are set the same way for a reused and for a new link. Either way, orgu's
			// link ends up with the chosen unit as child and with parentId as parent.
			orgLinkDTO.setOrgStructType(new SimplePrimaryKey(orst));

			orgLinkDTO.setOrgUnit(new SimplePrimaryKey(orgu));

			orgLinkDTO.setParent(parentId);

			orgLinkDTO.setChild(oudto.getPrimaryKey());  
			OrgStructLinkServiceHome.create().save(orgLinkDTO);
		}
		
		
		return findForward(mapping, "Success");	
	}
}
