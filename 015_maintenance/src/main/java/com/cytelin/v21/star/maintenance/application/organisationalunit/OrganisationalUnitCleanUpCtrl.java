package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Organisational Unit clean up session objects on return to main page.
 *
 */
public class OrganisationalUnitCleanUpCtrl extends BaseCtrl {

    /** 
     * Clean up session objects before return to main page.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Returns an action forward depending on what the user selects on the JSP.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        // A pending return target means maintenance is being left, so every unit entry is dropped
        // before forwarding there.
        String forward = popReturn(request, null);
        if (log.isDebugEnabled()) 
            log.debug("forward = " + forward);
        if (forward != null) {
            SessionObject.remove("ORGANISATIONAL_UNIT_DATA", request);
            SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);
            SessionObject.remove("COMPANY_DTO", request);
            SessionObject.remove("OUTLET_DTO", request);
            SessionObject.removeAttributes(request, "TEMP");
            return findForward(mapping, forward);
        } 
        if (log.isDebugEnabled())
            log.debug("cleaning session attributes");
        // Without a return target, the unit data and DTO stay in the session. Only the company,
        // outlet, validation type and TEMP entries are cleared.
        SessionObject.remove("COMPANY_DTO", request);
        SessionObject.remove("OUTLET_DTO", request);
        SessionObject.remove("VALIDATION_TYPE_CONSTANT", request);
        SessionObject.removeAttributes(request, "TEMP");
        return findForward(mapping, "Success");

    }
}
