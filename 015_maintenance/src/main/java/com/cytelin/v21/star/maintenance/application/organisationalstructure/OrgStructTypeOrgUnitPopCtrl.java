/*
 * Returns from the organisational unit lookup to the type edit form. The unit chosen in the lookup
 * is taken from session and removed there, and the session type DTO is copied into the view. When
 * a unit was chosen, its key goes into the DTO and its code and name into the view.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeOrgUnitPopCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
       OrgStructTypeView view = (OrgStructTypeView) form;
        // retrieve the selected organisational unit from session
        OrganisationalUnitDTO oudto = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        // clean session
        SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);
        
        // Expects the DTO that OrgStructTypeCtrl stored before it forwarded to the lookup.
        OrgStructTypeDTO dto = (OrgStructTypeDTO) SessionObject.retrieve("ORG_STRUCT_TYPE_DTO", request);
        OrgStructTypeRoutines.storeDTOInView(dto, view, request);
        
        if (log.isDebugEnabled()) {
            log.debug("oudto = " + oudto);
        }
        // Null when the lookup ended without a choice. The previous org unit and the view's code
        // and name then stay as they were.
        if( oudto != null ) {
            // update selected organisational unit
        	dto.setOrgUnit(oudto.getPrimaryKey());
            SessionObject.store("ORG_STRUCT_TYPE_DTO", dto, request);
            view.setOrgUnitCode(oudto.getCode());
            view.setOrgUnitName(oudto.getName());
            
        }
        return findForward(mapping, "Success");
    }
   
}
