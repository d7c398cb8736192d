package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is to implement the Default Currency lookup save.
 * 
 * 
 */
public class OrganisationalUnitLookupCurrencySaveCtrl extends BaseCtrl {
    /**
     * Saves the default view and goes to the currency lookup.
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

        OrganisationalUnitRoutines.updateDTOFromUnitDefaultView(form, request);
        pushReturn("OrganisationalUnitCurrency", request);
        return findForward(mapping, "Success");
    }

}
