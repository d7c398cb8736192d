package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Organisation unit geographical region type pop up controller
 */
public class OrgUnitPopGeogRegionTypeCtrl extends BaseCtrl
{

    /**
     * Process the validations and store back to session
     *
     * @param mapping  Struts mapping information
     * @param form     View object
     * @param request  http servlet request
     * @param response http servlet response
     * @return next forward
     **/
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OrganisationalUnitView orgUnitView = (OrganisationalUnitView) form;
        // The session must hold the unit data. If it does not, data.getOrgUnit() below throws
        // NullPointerException.
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        // Re-store DTOs from session data object
        OrganisationalUnitRoutines.storeDTOInView(data, data.getOrgUnit(), data.getAddress(), data.getCompany(),
                data.getOutlet(), orgUnitView, request);
        // The chosen type is read and then removed from the session.
        GeogRegionTypeDTO geogRegionTypeDTO = (GeogRegionTypeDTO) SessionObject.retrieve("GEOG_REGION_TYPE_DTO", request);
        SessionObject.remove("GEOG_REGION_TYPE_DTO", request);

        // Null means nothing was chosen, and the view keeps its current type and region.
        if (geogRegionTypeDTO != null)
        {
            // Concatenating with "" turns each value into text. A null constant or name shows as
            // the text "null".
            orgUnitView.setGeogRegionTypeID("" + geogRegionTypeDTO.getPrimaryKey());
            orgUnitView.setGeogRegionTypeConstant("" + geogRegionTypeDTO.getConstant());
            orgUnitView.setGeogRegionTypeName("" + geogRegionTypeDTO.getName());
            // Picking a type clears the region code and name on the view, so a region must be
            // chosen again for the new type.
            orgUnitView.setGeogRegionCode("");
            orgUnitView.setGeogRegionName("");
        }
        // The org unit from the session data is republished for the next page.
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", data.getOrgUnit(), request);

        return findForward(mapping, "Success");

    }
}
