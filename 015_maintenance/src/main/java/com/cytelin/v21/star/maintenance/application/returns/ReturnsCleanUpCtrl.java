/*
 * Struts action that clears the returns forms held for the user. It calls
 * StrutsActionHelper.removeView for the find-form key and the main returns-form key, logs at debug
 * level, and forwards to "Success". It reads nothing from the form or the request parameters.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReturnsCleanUpCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        StrutsActionHelper.removeView("returnsFindForm", request);
        StrutsActionHelper.removeView("returnsForm", request);
        log.debug("About to clean up Returns session objects");

        return findForward(mapping, "Success");
    }
}
