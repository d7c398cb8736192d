package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * work for LocalPriceDisplay.
 */
public class LocalPriceAddCtrl extends BaseCtrl {

    /**
     * Process the user request.
     *
     * @param mapping  The <code>ActionMapping</code> used to select this instance.
     * @param form     The optional <code>ActionForm</code> bean for this request (if any).
     * @param request  The <code>HttpServletRequest</code> we are processing.
     * @param response The <code>HttpServletResponse</code> we are creating.
     * @return An Action Forward.
     * @throws Throwable Thrown when processing the request encounters a problem.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Throwable {

        LocalPriceView view = (LocalPriceView) form;

        // Resets the form fields before the add screen is shown, so values from an earlier record
        // in the same form bean do not carry over.
        view.reset(mapping, request);
        // link key does not exist as we are creating a new rule
        SessionObject.remove("PROD_ORGU_LINK_DTO", request);
        // Always forwards to Success; nothing is saved here, and the new rule is only built up by
        // later controls.
        return findForward(mapping, "Success");

    }

}
