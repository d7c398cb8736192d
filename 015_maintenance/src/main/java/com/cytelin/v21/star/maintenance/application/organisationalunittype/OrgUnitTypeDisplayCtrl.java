package com.cytelin.v21.star.maintenance.application.organisationalunittype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.IOrganisationalUnitTypeService;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Called before orgUnitTypeForm is displayed
 */
public class OrgUnitTypeDisplayCtrl extends BaseCtrl {

    /**
     * Fills the form before display. The form is cleared for a new record, or loaded through the
     * service for an existing key.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        OrgUnitTypeView view = (OrgUnitTypeView) form;
        // A null, empty or whitespace-only key means a new record. The key is then set to null so
        // OrgUnitTypeCtrl also treats it as new.
        boolean newRecord = GenericValidator.isBlankOrNull(view.getPrimaryKey());

        // If there is no primary key, we are adding a new organisational unit type -- start with an empty form
        if (newRecord) {
            view.setPrimaryKey(null);
            view.setConstant(null);
            view.setName(null);
            view.setOrganisationalUnitTypeDTO(null);
        } else {

            // Look up the organisational unit type with the primary key and set the data in the view
            IOrganisationalUnitTypeService service = OrganisationalUnitTypeServiceHome.create();
            OrganisationalUnitTypeDTO dto = service.findByPrimaryKey(new SimplePrimaryKey(view.getPrimaryKey()));

            view.setName(dto.getName());
            // Concatenating with "" turns the constant into form text, e.g. 5 becomes "5".
            view.setConstant(dto.getConstant() + "");
            // The view keeps this DTO so OrgUnitTypeCtrl edits the same object on submit.
            view.setOrganisationalUnitTypeDTO(dto);
        }

        return findForward(mapping, "Success");
    }
}
