/*
 * Handles a submit of the print and display tab for an organisational unit. It resolves the unit
 * DTO from the session unit data, or creates one, and stores it under "ORGANISATIONAL_UNIT_DTO".
 * The pressed button then decides the step. Save copies the form into the DTO, checks mandatory
 * fields and saves the session data. Next, previous and tab-bar copy the form and forward. Delete
 * marks the DTO and skips the copy.
 */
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

public class OrganisationalUnitPrintDisplayCtrl extends BaseCtrl {
     public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
     {
            OrganisationalUnitView view = (OrganisationalUnitView) form;
            OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
            OrganisationalUnitDTO orgUnitDTO = null;
            
            if (orgUnitData != null){
                orgUnitDTO = orgUnitData.getOrgUnit();
            } else {
                orgUnitDTO = OrganisationalUnitDTOHome.create();
            }
              // The retrieved unit data is stored back under the same key unchanged, including
              // when it was null.
              SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request);
            // Covers session data that exists but holds no org unit DTO.
            if (orgUnitDTO == null)
            {
                   orgUnitDTO = OrganisationalUnitDTOHome.create();
            }
            SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
        
            // Each branch except delete copies the form into the DTO before acting, so moving
            // between tabs keeps the entries made here.
            if (view.isSavePressed())
            {
                OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewOne(form, request);
                if (log.isDebugEnabled())
                {
                    log.debug("OrganisationalUnitCtrl.execute save orgUnitDTO="+orgUnitDTO);
                }
                
                // On missing mandatory fields the user returns to the input page, but the form
                // values have already been copied into the session DTO.
                if(!OrganisationalUnitRoutines.isMandatoryFieldsComplete(form,request)){
                    ActionErrors errors = new ActionErrors();
                    error(errors, "exception", "errors.mandatoryFieldsMissing");
                    saveErrors(request, errors);
                    return mapping.getInputForward();   
                } 
                // The whole session unit data is passed to the service, not just the DTO resolved
                // above.
                OrganisationalUnitServiceHome.create().save(orgUnitData);
            }
            else if (view.isNextPressed()){
                OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewOne(form, request);
                return findForward(mapping, "Next");
            }
            else if (view.isPrevPressed()){
                OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewOne(form, request);
                return findForward(mapping, "Previous");
            }
            else if (view.isDeletePressed()){
                // mark for deletion
                orgUnitDTO.setAction(1);
            }else
            {
                OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewOne(form, request);
                // Any submit that is not one of the four buttons is treated as a tab-bar click.
                return forwardFromTabBar(mapping, request);
            }

            // Save and delete both forward to "Save". Delete only sets action 1 on the DTO here.
            return findForward(mapping, "Save");
    }
}
