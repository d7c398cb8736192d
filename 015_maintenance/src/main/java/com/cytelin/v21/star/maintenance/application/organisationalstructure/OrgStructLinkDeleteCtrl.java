package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.IOrgStructLinkService;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructLinkServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Delete an org strux link
* <p>
* @struts.action
*   name = "OrgStructForm"
*   path = "/viewOrgStructLinkDelete"
*   validate = "false"
*   scope = "request"
*   parameter = "buttonName"
*   
* @struts.action-forward
*   name = "Success" path = "/viewOrgStruct.do"
*   redirect = "true"
*/


public class OrgStructLinkDeleteCtrl extends BaseCtrl 
{
	/**
	 * Standard process method
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping 				mapping,
			      	 											ActionForm 				form,
			      	 											HttpServletRequest 	request,
			      	 											HttpServletResponse 	response)
			      	 											throws Throwable 
	{
		/* Cast the <code>ActionForm</code> appropriately. */
		OrgStructView view = (OrgStructView) form;

		IOrgStructLinkService orgStructLinkService = OrgStructLinkServiceHome.create();

		String primaryKey = view.getPrimaryKey();	// find the selected link
		if (log.isDebugEnabled()) log.debug("primaryKey: "+primaryKey);

		// Without a selected key there is nothing to delete.
		if (primaryKey == null) throw new Exception("Cannot find OrgStructLink key");

		/* Get the appropriate <code>DTO</code> into memory. */
		OrgUnitOrgStructTypeLinkDTO dto = orgStructLinkService.findByPrimaryKey( new SimplePrimaryKey(primaryKey));

		if (dto == null)  throw new Exception("Cannot find OrgStructLink for key="+primaryKey);

		if( log.isDebugEnabled() )
			log.debug("deleting dto=" + dto);
		
		// A link whose child still has links of its own under the same type cannot be removed. The
		// user gets errors.cannotDeleteParent and nothing is changed. Start 1 and size -1 are the
		// fetch arguments used throughout this class.
		Collection records = orgStructLinkService.fetchByOrgStructType(
				(SimplePrimaryKey) dto.getOrgStructType(),
				dto.getChild(),
				1, // Start record
				-1 ).getRecords();
		

		if( records.size() != 0 )
		{
			// Give the user an error message
			ActionErrors errors = new ActionErrors();
			error( errors, "exception", "errors.cannotDeleteParent");
			saveErrors( request, errors );
		}
		else
		{
			// Finds the separate link that records the child as an org unit, with this link's org
			// unit as its parent.
			records = orgStructLinkService.fetchByTypeOrgUnitParent(
				(SimplePrimaryKey) dto.getOrgStructType(),
				dto.getChild(),
				dto.getOrgUnit(),
				1, // Start record
				-1 ).getRecords();

		
			// Only delete one link
			if( records.size() == 1 )
			{
				// Nothing is deleted when zero or several such links match. With exactly one, this
				// body runs once.
				for (Iterator itr = records.iterator(); itr.hasNext();)
				{
					OrgUnitOrgStructTypeLinkDTO linkDTO = (OrgUnitOrgStructTypeLinkDTO) itr.next();
					// Delete the parent
					orgStructLinkService.delete( linkDTO );

					// After the child's link is gone, the links left for this org unit are
					// counted. If exactly one remains, this link is kept with its child cleared as
					// a plain parent link. Otherwise it is deleted.
					records = orgStructLinkService.fetchByOrgStructType(
							(SimplePrimaryKey) dto.getOrgStructType(),
							dto.getOrgUnit(),
							1, // Start record
							-1 ).getRecords();
					
					if( records.size() == 1 )
					{
						// Remove the child to keep a pure parent link
						dto.setChild( null );
						orgStructLinkService.save(dto);  
					}

					else
					{
						orgStructLinkService.delete( dto );					
					}					
				}
			}
		}

		/* Forward to the next action. */
		return findForward(mapping, "Success");
	}
}
