package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Organisational unit outlet status pop up controller
 */
public class OrgUnitPopOutletStatusCtrl extends BaseCtrl
{

    /**
     * Process the validations and store back to session
     *
     * @param mapping  Struts mapping information
     * @param form     View object
     * @param request  http servlet request
     * @param response http servlet response
     * @return next forward
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OrganisationalUnitView orgUnitView = (OrganisationalUnitView) form;
        // The session must hold the unit data. If it does not, data.getOrgUnit() below throws
        // NullPointerException.
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        // Re-store DTOs from session data object
        OrganisationalUnitRoutines.storeDTOInView(data, data.getOrgUnit(), data.getAddress(), data.getCompany(),
                data.getOutlet(), orgUnitView, request);
        // The chosen status is read and then removed from the session.
        DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO) SessionObject.retrieve("VALIDATION_CODE_DTO", request);
        SessionObject.remove("VALIDATION_CODE_DTO", request);

        // Null means nothing was chosen, so the outlet and the view keep their previous status.
        if (validationCodeDTO != null)
        {
            // The same primary key goes to the outlet and, as text, to the view. The code and
            // description are for display.
            data.getOutlet().setStatus(validationCodeDTO.getPrimaryKey());
            orgUnitView.setOutletStatus("" + validationCodeDTO.getPrimaryKey());
            orgUnitView.setOutletStatusCode(validationCodeDTO.getCode());
            orgUnitView.setOutletStatusDescription(validationCodeDTO.getDescription());
        }
        // The org unit from the session data is republished for the next page.
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", data.getOrgUnit(), request);
        SessionObject.store("VALIDATION_CODE_DTO", validationCodeDTO, request);

        return findForward(mapping, "Success");
    }
}
