/*
 * Before an outlet status lookup, copies the outlet form's entries into the session unit data. It
 * stores the validation code type the lookup should use, pushes a return key and forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitLookupOutletStatusSaveCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        
        OrganisationalUnitRoutines.updateDTOFromOutletView(
                form, request);

        // validation code type for outlet status
        SessionObject.store("VALIDATION_TYPE_CONSTANT",
                "190",
                request);

        // The code type is stored as the String "190", while OrganisationalUnitOutletCtrl passes
        // the same type to the validation code service as the int 190.
        pushReturn("OrganisationalUnitOutletStatus", request);
        return findForward(mapping, "Success");
    }
}
