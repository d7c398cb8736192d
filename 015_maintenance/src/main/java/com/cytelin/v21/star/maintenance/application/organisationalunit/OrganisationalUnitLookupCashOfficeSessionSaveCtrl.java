package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is to implement the Cash Office - Session lookup save.
 * 
 * 
 */
public class OrganisationalUnitLookupCashOfficeSessionSaveCtrl extends BaseCtrl {
    /**
     * Saves the cash office view and goes to the session lookup.
     * 
     * @param mapping the struts <code>ActionMapping</code>.
     * @param form the struts <code>ActionForm</code>.
     * @param request the http request.
     * @param response the http response.
     * 
     * @return An <code>ActionForward</code> indicating where to go next.
     * 
     * @throws Throwable error
     */
    @Override
    public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {

        OrganisationalUnitRoutines.updateDTOFromCashOfficeView(form, request);
        
        // Set the type of validation to be performed to the TypeService.
        SessionObject.store("VALIDATION_TYPE_CONSTANT", "500", request);
        pushReturn("OrganisationalUnitCashOfficeSession", request);
        return findForward(mapping, "Success");
    }

}
