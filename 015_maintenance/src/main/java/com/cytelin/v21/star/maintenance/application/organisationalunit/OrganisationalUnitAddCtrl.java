package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Start add organisational unit.
 *
 */
public class OrganisationalUnitAddCtrl extends BaseCtrl {

    /** 
     * Start add organisational unit.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Returns an action forward depending on what the user selects on the JSP.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        // fullReset clears any values the form still holds from earlier use before a new unit is
        // set up.
        OrganisationalUnitView view = (OrganisationalUnitView)form;
        view.fullReset(mapping, request);
        OrganisationalUnitData orgUnitData = new OrganisationalUnitData();
        OrganisationalUnitDTO orgUnitDTO = OrganisationalUnitDTOHome.create();
        AddressDTO addressDTO = AddressDTOHome.create();
        addressDTO.setDateCreated(new Date());
        // The header and the footer each have seven lines, and the loop below fills all seven with
        // empty strings. The lengths and the loop bound must change together.
        orgUnitData.setReceiptHeaderLinesLength(7);
        orgUnitData.setReceiptFooterLinesLength(7);
        // Default currency
        PrimaryKey defaultCurrency = CurrencyServiceHome.create().findByCode("GBP").getPrimaryKey();
        // Every new unit defaults to the currency found by code GBP. The lookup result is
        // dereferenced, so that currency must exist.
        orgUnitDTO.setDefaultCurrency(defaultCurrency);
        
        for(int i = 0; i<7;i++) {
            orgUnitData.setReceiptHeaderLine("", i);
            orgUnitData.setReceiptFooterLine("", i);
        }                
        // data and ORGANISATIONAL_UNIT_DTO refer to the same DTO object, so edits made through
        // either are seen by both.
        orgUnitData.setOrgUnit(orgUnitDTO);
        orgUnitData.setAddress(addressDTO);
        // Action 3: create
        orgUnitData.setAction(3);
        // Put the new OrganisationalUnit data into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request);
        // Put the new OrganisationalUnit DTO into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
        return findForward(mapping, "Success");
    }
}
