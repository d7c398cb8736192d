/*
 * Handles a submit of the outlet tab for an organisational unit. It picks up the unit DTO from the
 * session data, or creates one, and sets the selected price band on it. It then validates the
 * outlet status code against the validation code service and checks that the opening date is not
 * after the closing date. Errors send the user back to the input page. Otherwise it copies the
 * outlet form into the DTO and acts on the pressed button: save, next, previous, delete, or a
 * tab-bar forward.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitOutletCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        ActionErrors errors = new ActionErrors();        
        OrganisationalUnitView view = (OrganisationalUnitView) form;
        OrganisationalUnitData orgUnitData = (OrganisationalUnitData)SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA",request); 
        // The DTO comes from the session unit data when that data exists, otherwise a new one is
        // created. Either way it ends up stored under "ORGANISATIONAL_UNIT_DTO" below.
        OrganisationalUnitDTO orgUnitDTO = null;
        if(orgUnitData != null){
             orgUnitDTO = orgUnitData.getOrgUnit();
        }
        else {
             orgUnitDTO = OrganisationalUnitDTOHome.create();
        }
                
        SessionObject.store("ORGANISATIONAL_UNIT_DATA",orgUnitData,request);   
        
        // Covers unit data that exists but holds no org unit DTO.
        if(orgUnitDTO ==  null){
            orgUnitDTO = OrganisationalUnitDTOHome.create();
        }
        
        //set the price band
        if(orgUnitDTO != null){
            // The price band is set before validation, so it is already on the DTO even when
            // errors return the user to the input page.
            orgUnitDTO.setPriceBand(new SimplePrimaryKey(view.getSelectedPriceBand()));
        }
        
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
        
        // Outlet Status code check
        String validationCode = view.getOutletStatusCode();
        // The validation code lookup is scoped by the logged-in user's own org unit, not by the
        // unit being edited.
        PrimaryKey orgUnitID = getUserContainer(request).getOrgUnit().getPrimaryKey();

        // A null or empty status code skips the lookup entirely, so a blank outlet status is
        // accepted here.
        if ((validationCode != null) && !(validationCode.equals(""))) {
            // 190 is the outlet status validation code type
            DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome
                    .create().find(190, orgUnitID,
                            validationCode);

            if (validationCodeDTO == null) {
                error(errors, "outletStatusCode",
                        "errors.invalidOutletStatus");
            } else {
                // On a match, the description is copied into the form so the page can show it next
                // to the code.
                view.setOutletStatusDescription(validationCodeDTO
                        .getDescription());
            }
        }
         
     

        // check open date and close date
        Date openDate = Dates.parseDateOnly(request, view
                .getOutletDateOpened());
        // Both dates are parsed as date-only values, and an unparseable or empty field yields
        // null, which the test below skips.
        Date closeDate = Dates.parseDateOnly(request, view
                .getOutletDateClosed());

        if (openDate != null && closeDate != null) {
            // For example, an outlet opened 10/05 and closed 01/05 gives compareTo > 0 and raises
            // the error. Equal dates give 0 and pass.
            if (openDate.compareTo(closeDate) > 0) {
                error(errors, "outletDateClosed",
                        "errors.openDateGreaterThanCloseDate");
            }
        }
       
        // Both checks add to the same errors list first, so the user sees every problem at once.
        // The forward back happens before the rest of the form is copied into the DTO.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        
        //The following set the boolean value to null if nothing is selected
        //during the save so that it is not mapped in the DTO and bean
        if (request.getParameter("outletPurchaseOrderToHO")==null){
            // Browsers leave unchecked checkboxes out of the request parameters altogether, so a
            // missing parameter is how "not selected" is detected.
            view.setOutletPurchaseOrderToHO(null);
        }
        if (request.getParameter("outletAutomaticGoodsIn")==null){
            view.setOutletAutomaticGoodsIn(null);
        }
        if (request.getParameter("forceCaptureSalespersonSale")==null){
            view.setForceCaptureSalespersonSale(null);
        }
        if (request.getParameter("forceCaptureSalespersonRefund")==null){
            view.setForceCaptureSalespersonRefund(null);
        }
        if (request.getParameter("salespersonSelectionModeList")==null){
            view.setSalespersonSelectionModeList(null);
        }
        
        
        // update the dto with the new values from the view
        OrganisationalUnitRoutines.updateDTOFromOutletView(form, request);

        // The mandatory-field check runs only on save. Next, previous and tab forwards pass on
        // incomplete data, already copied into the DTO.
        if (view.isSavePressed()) {
            if (log.isDebugEnabled()) {
                log.debug("OrganisationalUnitCtrl.execute save orgUnitDTO="
                        + orgUnitDTO);
            }
            if(!OrganisationalUnitRoutines.isMandatoryFieldsComplete(form,request)){
                
                error(errors, "exception",
                        "errors.mandatoryFieldsMissing");
                saveErrors(request, errors);
                return mapping.getInputForward();   
            } 
            // The whole session unit data is saved, not only orgUnitDTO, so edits made on other
            // tabs to the same object are saved with it.
            OrganisationalUnitServiceHome.create().save(orgUnitData);
            } else if (view.isNextPressed()) {
           
            return findForward(mapping, "Next");
            } else if (view.isPrevPressed()) {
           
            return findForward(mapping, "Previous");
            } else if (view.isDeletePressed()) {
            // mark for deletion
            orgUnitDTO.setAction(1);
            } else {
            // Any submit that is not one of the four buttons is treated as a tab-bar click. The
            // form values were already copied into the DTO above.
            return forwardFromTabBar(mapping, request);
        }
        // Save and delete both end here. Delete only sets action 1 on the DTO and calls no service
        // in this method.
        return findForward(mapping, "Save");
    }
}
