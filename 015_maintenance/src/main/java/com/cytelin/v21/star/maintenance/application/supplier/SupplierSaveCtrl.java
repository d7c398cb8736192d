/*
 * Saves the supplier edits gathered in the session by reading five DTOs from the keys that
 * SupplierRoutines fills and passing them, together with the current org unit, to one supplier
 * service call. When the form asks for deletion, it first resolves a status id and passes it
 * along. Only after the save returns are the five session keys removed and the "Success" forward
 * taken. If the save throws, the removals are skipped and the DTOs stay in the session.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves a supplier's changes through the supplier service
 */
public class SupplierSaveCtrl extends BaseCtrl {

    /**
     * Handles the request, response of this part of the system.
     * 
     * @param mapping the actionmapping object
     * @param form the form object
     * @param request the request object
     * @param response the response object
     * @throws Throwable a throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        // Retrieve the view from the form
        SupplierView view = (SupplierView) form;
        // Retrieve the DTOs from the Session
        SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO) SessionObject.retrieve(
                "SUPP_ORGU_LINK_DTO", request);
        // ADDRESS_ROW holds the contact address and SUPPLIER_ADDRESS_DTO the supplier's own
        // address; any of these session values may be null and is passed on as is.
        AddressDTO addressDTO = (AddressDTO) SessionObject.retrieve("ADDRESS_ROW", request);
        AddressDTO supplierAddressDTO = (AddressDTO) SessionObject.retrieve(
                "SUPPLIER_ADDRESS_DTO", request);
        PersonData personData = (PersonData) SessionObject.retrieve("PERSON_DATA",
                request);
        SupplierDTO supplierDTO = (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);
        
        // Stays null unless deletion is requested, in which case it carries the status id handed
        // to the save.
        BigDecimal valcIdSolStatus = null;
        
        if (view.isDelete()) {
            
            // Resolves 62003 under 620 for the system client org unit, not the store; status
            // choice "3" maps to the same constant in SupplierRoutines.
            DeprecatedValidationCodeDTO validationStatusDTO = ValidationCodeServiceHome.create()
            .findByConstant(620, 
                    getUserContainer(request).getSystemClientOrgUnit(), 
                    62003);
                
            valcIdSolStatus = new BigDecimal(validationStatusDTO.getPrimaryKey().toString());


        // Clears the delete flag on the form after the status id has been taken from it.
        view.setDelete(false);
        }
      
      // The org unit the user is currently working in, handed to the service along with the DTOs.
      PrimaryKey orguId = getUserContainer(request).getLogonDetails()
      .getCurrentOrgUnit();
        

        // All entities go to the service in a single call; if it throws, the session removals
        // below do not run.
        SupplierServiceHome.create().saveSupplierEntities(supplierDTO, personData, suppOrguLinkDTO, addressDTO, supplierAddressDTO, valcIdSolStatus, orguId);

        // Remove all entities from session
        SessionObject.remove("SUPPLIER_DTO", request);
        SessionObject.remove("SUPP_ORGU_LINK_DTO", request);
        SessionObject.remove("ADDRESS_ROW", request);
        SessionObject.remove("PERSON_DATA", request);
        SessionObject.remove("SUPPLIER_ADDRESS_DTO", request);

        return findForward(mapping, "Success");

    }

}
