package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller class for Purchase Orders Report dealing with the display
 */
public class PurchaseOrdersDisplayCtrl extends BaseCtrl {
    /**
     * Process the execute method
     *
     * @param mapping The action mapping used to access this action
     * @param form The form class for this action
     * @param request The request details
     * @param response The response details
     * @return the forward
     * @throws Throwable If an error occurs
     */
    @Override
    public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {
        PurchaseOrdersView view;

        view = (PurchaseOrdersView) form;

        // Clears every selection and reloads the supplier type and status lists each time the page
        // is shown.
        view.clearView(request);

        // The mapping must define a Success forward for this display.
        return findForward(mapping, "Success");
    }
}
