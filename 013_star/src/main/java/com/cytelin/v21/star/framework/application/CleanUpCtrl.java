/*
 * Handles the request by removing every session object stored in TEMP scope, such as the form bean
 * name stored by BaseValidatorView.reset. Objects in other scopes, and plain session attributes,
 * stay in place, and the request then forwards to the mapping's "Success" forward.
 */
package com.cytelin.v21.star.framework.application;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Clean up the temporary session variables for this person.
 * 
 */
public class CleanUpCtrl extends BaseCtrl {
    
    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
        if (log.isDebugEnabled()) {
            log.debug("cleaning session attributes");
        }
        // Remove all TEMP attributes
        SessionObject.removeAttributes(request, "TEMP");
        return findForward(mapping, "Success");
    }
}
