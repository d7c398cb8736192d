/*
 * Handles a submit from the receipt print settings page of an organisational unit: it takes the
 * unit's data from the session, keeps the session data and DTO entries in place, clears header and
 * footer style flags missing from the request, and copies the form into the outlet. The pressed
 * button then decides the route. Save checks mandatory fields and saves through the service,
 * Delete marks the DTO, Next and Previous move between pages, and any other submit goes to the tab
 * bar. Save and Delete both end on the "Save" forward.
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

public class OrganisationalUnitPrintReceiptsCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        OrganisationalUnitView view = (OrganisationalUnitView)form;

		// The data comes from the session entry that the display controller fills; a fresh DTO is
		// created only when no data is stored.
		OrganisationalUnitData orgUnitData = (OrganisationalUnitData)SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);		
		OrganisationalUnitDTO orgUnitDTO = null;
		if(orgUnitData != null)
		{
			orgUnitDTO = orgUnitData.getOrgUnit();
		}
		else
		{
			orgUnitDTO = OrganisationalUnitDTOHome.create();
		}
		// The retrieved data is stored back unchanged, so the entry stays under the same key for
		// the following pages.
		SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request); 

        // This covers data whose unit DTO is null, so the session DTO entry is not null after this
        // step.
        if(orgUnitDTO == null)
            orgUnitDTO = OrganisationalUnitDTOHome.create();
        SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
        
        // An unchecked HTML checkbox sends no parameter, so each flag missing from the request is
        // cleared to null here; otherwise the view would keep a value set earlier.
        if(request.getParameter("outletReceiptHeaderDoubleWidth") == null)
			view.setOutletReceiptHeaderDoubleWidth(null); 
        if(request.getParameter("outletReceiptHeaderDoubleHeight") == null)
			view.setOutletReceiptHeaderDoubleHeight(null); 
        if(request.getParameter("outletReceiptHeaderBoldText") == null)
			view.setOutletReceiptHeaderBoldText(null); 
		
        if(request.getParameter("outletReceiptFooterDoubleWidth") == null)
			view.setOutletReceiptFooterDoubleWidth(null); 
        if(request.getParameter("outletReceiptFooterDoubleHeight") == null)
			view.setOutletReceiptFooterDoubleHeight(null); 
        if(request.getParameter("outletReceiptFooterBoldText") == null)
			view.setOutletReceiptFooterBoldText(null); 
		
        // The form is copied into the outlet before any branch, so every route sees the submitted
        // print settings.
        OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewTwo(form, orgUnitData.getOutlet(), request);
		
		if(view.isSavePressed())
        {
            log.debug("Save button pressed"); 
            if(log.isDebugEnabled()) { log.debug("OrganisationalUnitCtrl.execute save orgUnitDTO="+orgUnitDTO); }
            
            // A failed check returns to the input page with a mandatory-fields error, and nothing
            // is saved.
            if (!OrganisationalUnitRoutines.isMandatoryFieldsComplete(form, request))
            {
                ActionErrors errors = new ActionErrors();
                error(errors, "exception", "errors.mandatoryFieldsMissing");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            OrganisationalUnitServiceHome.create().save(orgUnitData);
        }
        else if(view.isNextPressed())
        {
        	log.debug("Next button pressed"); 
			OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewTwo(form, orgUnitData.getOutlet(), request); 
            return findForward(mapping, "Next");
        }
        else if(view.isPrevPressed())
        {
        	log.debug("Prev button pressed"); 
			OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewTwo(form, orgUnitData.getOutlet(), request); 
            return findForward(mapping, "Previous");
        }
        else if(view.isDeletePressed())
		{
			log.debug("Delete button pressed"); 
			// 1 marks the unit for deletion
			orgUnitDTO.setAction(1); 
		}
		else {
			OrganisationalUnitRoutines.updateDTOFromPrintDisplayViewTwo(form, orgUnitData.getOutlet(), request);
			return forwardFromTabBar(mapping, request); 
		}
		return findForward(mapping, "Save");

    }
}
