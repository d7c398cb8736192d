package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves organisational unit maintenance Company information to the session.
 *
 */
public class OrganisationalUnitCompanyCtrl extends BaseCtrl {

    /** 
     * Saves the organisational unit maintenance Company information to the session.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Returns an action forward depending on what the user selects on the JSP.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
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
        
        // This page has no amount checks. The view is copied into the DTO before the mandatory
        // check, so the check sees this page's edits.
        if(view.isSavePressed()) {
            OrganisationalUnitRoutines.updateDTOFromCompanyView(form, request);
            if (log.isDebugEnabled()) {
            log.debug("OrganisationalUnitCtrl.execute save orgUnitDTO=" + orgUnitDTO);
            }
            // Are there any outstanding mandatory fields.
            if(!OrganisationalUnitRoutines.isMandatoryFieldsComplete(form, request)) {
                // The error list is only built when the mandatory check fails.
                ActionErrors errors = new ActionErrors();
                error(errors, "exception", "errors.mandatoryFieldsMissing");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            // After saving, control falls through to the Save forward.
            OrganisationalUnitServiceHome.create().save(orgUnitData);
        }
        else {
            // If Next, store the changes and follow the Next navigation path.
            if(view.isNextPressed()) {
                // Next, Previous and the tab bar all copy the view first, so edits on this page
                // are kept when it is left.
                OrganisationalUnitRoutines.updateDTOFromCompanyView(form, request);
                return findForward(mapping, "Next");
            }
            else if(view.isPrevPressed()) {
                OrganisationalUnitRoutines.updateDTOFromCompanyView(form, request);
                return findForward(mapping, "Previous");
            }
            // Navigating is assumed unless delete was pressed.
            else if(!view.isDeletePressed()) {
                // We are navigating by using the tab bar.
                OrganisationalUnitRoutines.updateDTOFromCompanyView(form, request);
                return forwardFromTabBar(mapping, request);
            }                     
            else {
                 // Action 1: delete
                 orgUnitDTO.setAction(1);
            }
        }
        // Delete reaches here without copying the view and only sets action 1 on the DTO. Save and
        // delete both end at Save.
        return findForward(mapping, "Save");
    }
}
