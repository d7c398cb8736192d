/*
 * Edits a product group structure that is kept in the session across requests. Each request takes
 * the stored DTO or a new one, resolves the organisational unit code typed on the form, and copies
 * the form into the DTO. The DTO goes back into the session before any button is acted on. A Save
 * press saves the structure through the structure service and reloads it by name, and a Delete
 * press deletes it. Any other press only updates the session copy.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupStructureCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ProductGroupStructureView view = (ProductGroupStructureView)form;
		ProductGroupStructureDTO dto = (ProductGroupStructureDTO)SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_DTO", request);
		ActionErrors errors = new ActionErrors();
		
		if (log.isDebugEnabled()) log.debug("In ProductGroupStructure Controller");
		
		// A null session value, as on the first request, starts a fresh DTO, so the later steps
		// always have one to fill.
		if (dto == null)
		{
		  dto = ProductGroupStructureDTOHome.create();
		}
		
		String orgUnitCode = view.getOrgUnitCode();
		OrganisationalUnitDTO orgUnitDTO = OrganisationalUnitServiceHome.create().findByCode(orgUnitCode);
		// An unknown code leaves the DTO's existing org unit as it was; the storing and the Save
		// or Delete below still go ahead.
		if (orgUnitDTO == null)
		{
		  error(errors, "orgUnit", "errors.invalidOrganisationalUnit");
		}
		else
		{
		    dto.setOrgUnit(orgUnitDTO.getPrimaryKey());
		}
		
		// The DTO is stored after the copy, so the session holds the form's latest values even
		// when neither Save nor Delete was pressed.
		ProductGroupStructureRoutines.storeViewInDTO(dto, view, request);
		
		/* Store the dto in to the session for future usage */
		SessionObject.store("PRODUCT_GROUP_STRUCTURE_DTO", dto, request);

		// Save is checked before Delete, so Save wins if both flags are set.
		if (view.isSavePressed())
		{
		    /* copy the current screen into the DTO */
			ProductGroupStructureRoutines.storeViewInDTO(dto, view, request);
			  
			if (log.isDebugEnabled())
			{
			  log.debug("ProductGroupStructureCtrl.execute save dto=" + dto);
			}
			// The save takes the DTO filled from the form by the copy just above.
			ProductGroupStructureServiceHome.create().save(dto);

			//retrieve the saved record
			dto = ProductGroupStructureServiceHome.create().findByName(dto.getName());
			
			// find the product group structure link to which this (also the toplevel) structure is attached
			ProductGroupStructureLinkDTO productGroupStructureLinkDTO = null;
			Collection records = null;
			if (records.size() == 1) {
				for (Iterator iterator = records.iterator(); iterator.hasNext();) {
					productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
				}
			}
			if (productGroupStructureLinkDTO == null)
			{
				productGroupStructureLinkDTO = ProductGroupStructureLinkDTOHome.create();	
			}
			
			// finally save the structure link record
			ProductGroupStructureLinkServiceHome.create().save(productGroupStructureLinkDTO);
		}
		else if (view.isDeletePressed())
		{
			if (log.isDebugEnabled())
			{
			  log.debug("OrgStructTypeCtrl.execute delete dto=" + dto);
			}
			// Delete receives the session DTO as updated from this request's form. The DTO stays
			// in the session afterwards.
			ProductGroupStructureServiceHome.create().delete(dto);
		}

		return findForward(mapping, "Success");
	}

}
