package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.company.CompanyDTO;
import com.cytelin.v21.star.persistence.company.CompanyDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTOHome;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Organisation Unit Popup Type Controller.
* 
*/
public class OrgUnitPopTypeCtrl extends BaseCtrl {

    /** 
     * Retrieve values from Lookup and store them in OrganisationalUnitTypeDTO and OrganisationalUnitDTO
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Returns an action forward depending on what the user selects on the JSP.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        // Get OrganisationalUnitView
        OrganisationalUnitView view = (OrganisationalUnitView)form;
        // data must already be in the session because it is dereferenced at once. The type DTO, by
        // contrast, may be null and is checked before each use.
        OrganisationalUnitData data = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        // Get OrganisationalUnitType DTO
        OrganisationalUnitTypeDTO organisationalUnitTypeDTO = (OrganisationalUnitTypeDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_TYPE_DTO", request);
        // Save the selected entry
        AddressDTO addressDTO = data.getAddress();  
        // A unit without an address gets a new one stamped with the current date. Only an existing
        // address is copied into the view.
        if(addressDTO == null) {
            data.setAddress(AddressDTOHome.create());
            data.getAddress().setDateCreated(new Date());
        }
        else {
            // Update the view form with the address data
            OrganisationalUnitRoutines.updateViewFromAddress(view, data.getAddress());  
        }
        // Put the updated data into the view
        OrganisationalUnitRoutines.storeDTOInView(data, data.getOrgUnit(), data.getAddress(), data.getCompany(), data.getOutlet(), view, request);
        
        // Get  OrganisationalUnit DTO
        SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);
        // orgUnitDTO is taken from data rather than from the removed session entry, so the DTO
        // stored back at the end is the same object held inside data.
        OrganisationalUnitDTO orgUnitDTO = data.getOrgUnit();
        // If Outlet (type constant 2) create OutletDTO
        if(organisationalUnitTypeDTO != null && organisationalUnitTypeDTO.getConstant() == 2) {
            // The view was filled before this point, so it still shows any earlier outlet or
            // company. Each pick of the outlet type replaces the outlet with a new one carrying
            // default validation codes for the current store. Type constants other than 1 and 2
            // leave the existing outlet and company in data untouched.
            OutletDTO outletDTO = null;
            outletDTO = OutletDTOHome.create();
            // Default Outlet ValCode
            IValidationCodeService valc = ValidationCodeServiceHome.create();
            // Outlet Float Entry default
            PrimaryKey defaultFloatEntry = valc.getValidationCodeByConstant(490, StrutsActionHelper.getStore(request), 49003).getPrimaryKey();
            // Outlet Cash Cycle default
            PrimaryKey defaultCashCycle = valc.getValidationCodeByConstant(510, StrutsActionHelper.getStore(request), 51002).getPrimaryKey();
            // Outlet Session Creation default
            PrimaryKey defaultSessionCreation = valc.getValidationCodeByConstant(500, StrutsActionHelper.getStore(request), 50001).getPrimaryKey();
            // Outlet status default
            PrimaryKey defaultStatus = valc.getValidationCodeByConstant(190, StrutsActionHelper.getStore(request), 19003).getPrimaryKey();

            // All four defaults are set before the outlet is stored. Any later page that reads it
            // therefore sees a complete set.
            outletDTO.setFloatEntry(defaultFloatEntry);
            outletDTO.setCashCycle(defaultCashCycle);
            outletDTO.setSessionCreate(defaultSessionCreation);
            outletDTO.setStatus(defaultStatus);   
            
            // The outlet is kept both under OUTLET_DTO and in data, so pages reading either one
            // see the same object.
            SessionObject.store("OUTLET_DTO", outletDTO, request);
            data.setOutlet(outletDTO);
        }
        // If Company (type constant 1) create CompanyDTO
        if(organisationalUnitTypeDTO != null && organisationalUnitTypeDTO.getConstant() == 1) {
            // Each pick of the company type replaces any company held in data with an empty new
            // one.
            CompanyDTO companyDTO = null;
            companyDTO = CompanyDTOHome.create();
            SessionObject.store("COMPANY_DTO", companyDTO, request);  
            data.setCompany(companyDTO);
        }
        
        // As with the price band, the type entry is removed and then re-stored at the end,
        // possibly as null.
        SessionObject.remove("ORGANISATIONAL_UNIT_TYPE_DTO", request);
        if(organisationalUnitTypeDTO != null) {
            // The key and constant are held in the view as strings. The org unit's type key below
            // is rebuilt from the view's string, so both must carry the same value.
            view.setType("" + organisationalUnitTypeDTO.getPrimaryKey());
            view.setTypeConstant("" + organisationalUnitTypeDTO.getConstant());
            view.setTypeName(organisationalUnitTypeDTO.getName());
            // Set OrgUnit
            orgUnitDTO.setType(new SimplePrimaryKey(view.getType()));
            orgUnitDTO.setTypeConstant("" + organisationalUnitTypeDTO.getConstant());
            orgUnitDTO.setTypeName(organisationalUnitTypeDTO.getName());
        }
        // Put the updated OrganisationalUnit data into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request);
        // Put the updated OrganisationalUnit DTO into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
        // Put the OrganisationalUnitType DTO into the session
        SessionObject.store("ORGANISATIONAL_UNIT_TYPE_DTO", organisationalUnitTypeDTO, request);
        return findForward(mapping, "Success");
    }

}
