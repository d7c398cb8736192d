/*
 * Handles a submitted organisational unit type form. It takes a fresh DTO when the view has no
 * primary key, and otherwise the DTO the display step placed in the view. It copies the constant
 * and name into that DTO, checks a changed name, then saves or deletes through the organisational
 * unit type service. If the name check fails, the request goes back to the input page and nothing
 * is persisted.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunittype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.IOrganisationalUnitTypeService;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Called after orgUnitTypeForm is submitted
 */
public class OrgUnitTypeCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        OrgUnitTypeView view = (OrgUnitTypeView) form;
        IOrganisationalUnitTypeService service = OrganisationalUnitTypeServiceHome.create();

        // Only a null key counts as new; an empty string takes the existing-record path.
        boolean newRecord = view.getPrimaryKey() == null;
        OrganisationalUnitTypeDTO dto = null;

        // If there is no primary key, we are adding a new organisational unit type -- create one
        if (newRecord) {
            dto = OrganisationalUnitTypeDTOHome.create();
        } else {
            dto = view.getOrganisationalUnitTypeDTO();
        }

        // Don't set null (the entry box might be empty)
        if (!view.getConstant().equals("")) {
            // A value such as "12" sets 12, and non-numeric text throws NumberFormatException out
            // of process.
            dto.setConstant(Integer.parseInt(view.getConstant()));
        }

        dto.setName(view.getName());

        // Check for duplicate name
        if (!dto.getName().equals(dto.getOldName())) {
            ActionErrors errors = new ActionErrors();
            OrganisationalUnitTypeDTO other = service.findByName(dto.getName());
            // A match with the same primary key is this record itself, so only a different record
            // counts as a duplicate.
            if (other != null && !other.getPrimaryKey().equals(dto.getPrimaryKey())) {
                error(errors, "name", "organisationalUnitType.nameAlreadyInUse");
            }

            // Length is measured after trimming, so 62 characters with one space at each end pass
            // as 60. Both errors are gathered before returning.
            if (dto.getName().trim().length() > 60) {
                error(errors, "name", "organisationalUnitType.nameToLong");
            }

            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
        }

        // Save the data to the database
        if (view.isSavePressed()) {
            service.save(dto);
        } else if (view.isDeletePressed() && dto.isPersisted()) {
            // An unsaved DTO is skipped. If neither button was pressed, nothing is written but
            // Success is still returned.
            service.delete(dto);
        }

        return findForward(mapping, "Success");
    }
}
