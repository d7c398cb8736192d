package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * @see com.cytelin.v21.star.framework.application.BaseCtrl
 */
public class OrderBookDisplayCtrl extends BaseCtrl {

    /**
     * Clears current view.
     * 
     * @param mapping - action mapping
     * @param form - form with session values
     * @param request - http parameters
     * @param response - http response
     * @return ActionForward
     * @throws Throwable throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        // Every request on this action runs clearView before forwarding to "Success", so the form
        // is cleared on each visit.
        OrderBookView view = (OrderBookView) form;
        view.clearView(request);
        return findForward(mapping, "Success"); //$NON-NLS-1$
    }
}
