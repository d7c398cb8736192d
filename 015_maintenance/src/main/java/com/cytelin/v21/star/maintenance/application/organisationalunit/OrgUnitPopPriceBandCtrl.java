package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Organisational Unit Popup Price Band Controller.
* 
*/
public class OrgUnitPopPriceBandCtrl extends BaseCtrl {

    /** 
     * Retrieve values from Lookup and store them in OrganisationalUnitDTO
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Returns an action forward depending on what the user selects on the JSP.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        // Get OrganisationalUnit DTO
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        // Save the selected price band
        PriceBandDTO priceBandDTO = (PriceBandDTO) SessionObject.retrieve("PRICE_BAND_DTO", request);
        // The price band entry is removed here and stored back at the end, so afterwards the
        // session holds the same object, or null if nothing was selected.
        SessionObject.remove("PRICE_BAND_DTO", request);
        // With no selection the org unit keeps its current price band. orgUnitDTO is only
        // dereferenced inside this branch.
        if(priceBandDTO != null) {
            // The key, code and name are copied together so the stored primary key and the
            // displayed code and name stay in step.
            orgUnitDTO.setPriceBand(priceBandDTO.getPrimaryKey());
            orgUnitDTO.setPriceBandCode(priceBandDTO.getCode());
            orgUnitDTO.setPriceBandName(priceBandDTO.getName());
        }
        // Put the updated OrganisationalUnit DTO into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
        // Put the PriceBand DTO back into the session
        SessionObject.store("PRICE_BAND_DTO", priceBandDTO, request);
        return findForward(mapping, "Success");
    }

}
