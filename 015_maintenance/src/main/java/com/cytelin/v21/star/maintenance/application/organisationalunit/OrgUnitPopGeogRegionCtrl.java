/*
 * Handles the return from the geographical region pop-up. It refills the view from the session
 * data object and takes the chosen region from session. It then writes the region's key, code and
 * name into the view and into the organisational unit DTO held under ORGANISATIONAL_UNIT_DTO. That
 * separately read DTO, not the one inside the data object, is what gets stored back.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Organisational unit geog region pop up controller
 */
public class OrgUnitPopGeogRegionCtrl extends BaseCtrl
{

    /**
     * Process the validations and store back to session
     *
     * @param mapping  Struts mapping information
     * @param form     View object
     * @param request  http servlet request
     * @param response http servlet response
     * @return next forward
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OrganisationalUnitView orgUnitView = (OrganisationalUnitView) form;
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        // Re-store DTOs from session data object
        OrganisationalUnitRoutines.storeDTOInView(data, data.getOrgUnit(), data.getAddress(), data.getCompany(),
                data.getOutlet(), orgUnitView, request);

        GeogRegionDTO geogRegionDTO = (GeogRegionDTO) SessionObject.retrieve("GEOG_REGION_DTO", request);
        SessionObject.remove("GEOG_REGION_DTO", request);
        // Read after the restore call and without a null check; a chosen region with no stored DTO
        // fails at the first DTO setter.
        OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        if (geogRegionDTO != null)
        {
            // The view keeps the region key in its string form.
            orgUnitView.setGeogRegionID("" + geogRegionDTO.getPrimaryKey());
            orgUnitView.setGeogRegionCode(geogRegionDTO.getCode());
            orgUnitView.setGeogRegionName(geogRegionDTO.getName());
            // The DTO key is rebuilt from that string, so the view and the DTO hold the same
            // value. For example, a key whose string form is "7" becomes new
            // SimplePrimaryKey("7").
            organisationalUnitDTO.setGeogRegionID(new SimplePrimaryKey(orgUnitView.getGeogRegionID()));
            organisationalUnitDTO.setGeogRegionCode(orgUnitView.getGeogRegionCode());
            organisationalUnitDTO.setGeogRegionName(orgUnitView.getGeogRegionName());
        }
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", organisationalUnitDTO, request);
        // The region DTO is put back under the key it was removed from above, whether or not it is
        // null.
        SessionObject.store("GEOG_REGION_DTO", geogRegionDTO, request);

        return findForward(mapping, "Success");
    }
}
