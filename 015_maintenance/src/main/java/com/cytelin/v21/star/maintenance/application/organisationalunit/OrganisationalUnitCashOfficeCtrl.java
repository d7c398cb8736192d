package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves organisational unit maintenance Cash Office information to the session.
* 
 */
public class OrganisationalUnitCashOfficeCtrl extends BaseCtrl {

    /** 
     * Saves the organisational unit maintenance Cash Office information to the session.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Returns an action forward depending on what the user selects on the JSP.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        ActionErrors errors = new ActionErrors();
        OrganisationalUnitView view = (OrganisationalUnitView)form;
        // If no data is in the session, a new DTO unattached to any data is used, and
        // ORGANISATIONAL_UNIT_DATA is stored back as null.
        OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        OrganisationalUnitDTO orgUnitDTO = null;
        if(orgUnitData != null) {
            orgUnitDTO = orgUnitData.getOrgUnit();
        }
        else {
            orgUnitDTO = OrganisationalUnitDTOHome.create();
        }
        
        // Put the OrganisationalUnit data into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request);
        // data may hold no org unit. In that case the session DTO is a new one that is not
        // attached to data.
        if(orgUnitDTO == null) {
            orgUnitDTO = OrganisationalUnitDTOHome.create();
        }
        // Put the OrganisationalUnit DTO into the session
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
        String validationCode = "";
        getUserContainer(request).getOrgUnit().getPrimaryKey();
        // Check that the amounts are valid numbers
        try {
            // Each amount is parsed only to check its format. Any exception, including one from a
            // null value, records an error for that field. All five checks run before returning,
            // so every bad field is reported at once.
            new BigDecimal(view.getOutletDefaultFloat());
        } catch(Exception e) {
            error(errors, "outletDefaultFloat", "errors.invalidOutletDefaultFloat");
        }
        try {
            new BigDecimal(view.getOutletFloatLimit());
        } catch(Exception e) {
            error(errors, "outletFloatLimit", "errors.invalidOutletFloatLimit");
        }
        try {
            new BigDecimal(view.getOutletDrawerLimit());
        } catch(Exception e) {
            error(errors, "outletDrawerLimit", "errors.invalidOutletDrawerLimit");
        }
        try {
            new BigDecimal(view.getOutletTillTolerance());
        } catch(Exception e) {
            error(errors, "outletTillTolerance", "errors.invalidOutletTillTolerance");
        }
        try {
            new BigDecimal(view.getOutletSafeTolerance());
        } catch(Exception e) {
            error(errors, "outletSafeTolerance", "errors.invalidOutletSafeTolerance");
        }
        
        // The view is copied into the DTO only after every amount parses, so an invalid amount
        // never reaches it.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }       
        
        OrganisationalUnitRoutines.updateDTOFromCashOfficeView(form, request);
        
        // Previous and Next leave without saving. The cash office values are already in the DTO
        // from the step above.
        if (view.isPrevPressed()) {
            view.clearButtons();
            return findForward(mapping, "Previous");
        }
        else if(view.isSavePressed()) {         
            if (log.isDebugEnabled()) 
                log.debug("OrganisationalUnitCtrl.execute save orgUnitDTO=" + orgUnitDTO);    
            // Are there any outstanding mandatory fields.
            if(!OrganisationalUnitRoutines.isMandatoryFieldsComplete(form, request)) {
                error(errors, "exception", "errors.mandatoryFieldsMissing");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            OrganisationalUnitServiceHome.create().save(orgUnitData);          
        }
        else if (view.isNextPressed()) {
            return findForward(mapping, "Next");
        } 
        else {
            // Navigating by the tab bar is assumed unless delete was pressed.
            if(!view.isDeletePressed()) {
                // Navigating by the tab bar also keeps this page's edits, because they were copied
                // before any button was checked.
                return forwardFromTabBar(mapping, request);
            }
            else {
                // Action 1: delete
                orgUnitDTO.setAction(1);
            }
        }
        // Both save and delete end at the Save forward. Delete only marks the DTO with action 1
        // and calls no service here.
        return findForward(mapping, "Save");        
    }
}
