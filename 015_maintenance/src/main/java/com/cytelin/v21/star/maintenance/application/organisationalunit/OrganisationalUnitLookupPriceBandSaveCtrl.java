/*
 * Copies the unit defaults form into the session unit data so those entries are kept across the
 * price band lookup. It then pushes the "OrganisationalUnitPriceBand" return key and forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitLookupPriceBandSaveCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        OrganisationalUnitRoutines.updateDTOFromUnitDefaultView(form, request);
        pushReturn("OrganisationalUnitPriceBand", request);
        return findForward(mapping, "Success");
    }
}
