/*
 * Handles submits of the organisational structure type edit form. On every submit the view's
 * values are copied into the DTO kept in session under ORG_STRUCT_TYPE_DTO. The pressed button
 * then decides the path. The org unit lookup button records a return point and forwards away. Save
 * persists the type and links it to the chosen organisational unit. Delete removes the type. An
 * unknown org unit code is reported only on save.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTOHome;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		OrgStructTypeView view = (OrgStructTypeView) form;

		// Null after OrgStructTypeAddCtrl cleared the entry. A record loaded by the display or
		// lookup controllers is edited in place.
		OrgStructTypeDTO dto = (OrgStructTypeDTO) SessionObject.retrieve(
				"ORG_STRUCT_TYPE_DTO", request);

		OrganisationalUnitDTO orgUnitDTO;
		ActionErrors errors = new ActionErrors();

		if (log.isDebugEnabled()) {
			log.debug("In OrgStructType Controller");
		}
		if (dto == null) {

			dto = OrgStructTypeDTOHome.create();
		}

		// resolve the organisational unit from the code entered in the view
		String orgUnitCode = view.getOrgUnitCode();
		// A code that matches no unit records an error but leaves the DTO's previous org unit
		// untouched.
		orgUnitDTO = OrganisationalUnitServiceHome.create().findByCode(
				orgUnitCode);
		if (orgUnitDTO == null) {
			error(errors, "orgUnit", "errors.invalidOrganisationalUnit");
		} else {
			dto.setOrgUnit(orgUnitDTO.getPrimaryKey());
		}
		OrgStructTypeRoutines.storeViewInDTO(dto, view, request);
		// Stored before branching so the typed values survive the trip to the org unit lookup and
		// back.
		SessionObject.store("ORG_STRUCT_TYPE_DTO", dto, request);
		if (view.isOrganisationUnitFindPressed()) {
			// Organisational unit
			pushReturn("OrgStructType", request);
			return findForward(mapping, "ViewOrganisationUnitLookup");
		} else if (view.isSavePressed()) {
			// Returning here on any error guarantees orgUnitDTO is non-null for the rest of this
			// branch, where its key goes into the link.
			if (!errors.isEmpty()) {
				saveErrors(request, errors);
				return mapping.getInputForward();
			}

			OrgStructTypeRoutines.storeViewInDTO(dto, view, request);
			if (log.isDebugEnabled()) {
				log.debug("OrgStructTypeCtrl.execute save dto=" + dto);
			}

			PrimaryKey orgUnitId = dto.getOrgUnit();
			OrgStructTypeServiceHome.create().save(dto);
            // Re-read by name so dto holds the stored record and its primary key, which the link
            // below needs.
            dto = OrgStructTypeServiceHome.create().findByName(dto.getName());

            // reuse the existing link for this organisational unit, or create one
            OrgUnitOrgStructTypeLinkDTO orgLinkDTO = null;
            Collection records= OrgStructLinkServiceHome.create().fetchByOrgUnit(orgUnitId, 1, -1).getRecords();
            // An existing link is reused only when exactly one is found for the unit. With none or
            // several, a fresh link is created and saved.
            if (records.size() == 1) {
            	Iterator iterator = records.iterator();
                if (iterator.hasNext()) {
                	orgLinkDTO = (OrgUnitOrgStructTypeLinkDTO) iterator.next();
                }
            }
            if (orgLinkDTO == null) {
                orgLinkDTO = OrgUnitOrgStructTypeLinkDTOHome.create();
            }
            orgLinkDTO.setOrgStructType(dto.getPrimaryKey());
            orgLinkDTO.setOrgUnit(orgUnitDTO.getPrimaryKey());

            OrgStructLinkServiceHome.create().save(orgLinkDTO);
            
		} else if (view.isDeletePressed()) {
			if (log.isDebugEnabled()) {
				log.debug("OrgStructTypeCtrl.execute delete dto=" + dto);
			}
			// Deletes the session DTO. An invalid org unit code does not stop this path.
			OrgStructTypeServiceHome.create().delete(dto);
		}

		return findForward(mapping, "Success");
	}
}
