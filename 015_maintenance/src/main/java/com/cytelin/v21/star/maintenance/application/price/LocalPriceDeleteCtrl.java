package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LocalPrice delete control.
 */

public class LocalPriceDeleteCtrl extends BaseCtrl {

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
        // Nothing is deleted here; this only checks that a key was chosen before forwarding on.
        String primaryKey = view.getPrimaryKey();

        if (log.isDebugEnabled())
            log.debug("primaryKey: " + primaryKey);

        // Only null is rejected with an exception. An empty string still forwards to Success.
        if (primaryKey != null)
            return findForward(mapping, "Success");
        else
            throw new Exception("Cannot find LocalPrice key");
    }

}
