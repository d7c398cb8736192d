/*
 * Loads one organisational structure type by the key in the form and prepares the edit page. The
 * record's fields go into the view, and the linked organisational unit's code and name are filled
 * in when one is set. The DTO is kept in session so that a following save in OrgStructTypeCtrl
 * updates this record. Without a key, only the Success forward happens.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeDisplayCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {

		OrgStructTypeView view = (OrgStructTypeView) form;
		String primaryKey = view.getPrimaryKey();
		if (log.isDebugEnabled()) {
			log.debug("primaryKey: " + primaryKey);
		}

		// Find the object.
		if (primaryKey != null) {
			OrgStructTypeDTO dto = OrgStructTypeServiceHome.create().findByPrimaryKey(
							new SimplePrimaryKey(primaryKey));
			if (dto == null) {
				throw new Exception("Cannot find OrgStructType for key=" + primaryKey);
			}

			OrgStructTypeRoutines.storeDTOInView(dto, view, request);
			// A type may have no org unit. The code and name fields are then left as they were,
			// since storeDTOInView does not set them.
			if (dto.getOrgUnit() != null) {
				 OrganisationalUnitData organisationalUnitData =OrganisationalUnitServiceHome.create().findByPrimaryKey(dto.getOrgUnit());				
			view.setOrgUnitCode(organisationalUnitData.getOrgUnit().getCode());
				view.setOrgUnitName(organisationalUnitData.getOrgUnit().getName());
			}
			SessionObject.store("ORG_STRUCT_TYPE_DTO", dto,request);

		}

		return findForward(mapping, "Success");
	}
}
