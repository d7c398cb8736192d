package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller class for Supplier Performance Report dealing with the display
 */
public class SupplierPerformanceDisplayCtrl extends BaseCtrl {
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
        SupplierPerformanceView view;

        view = (SupplierPerformanceView) form;

        // Resets the form to its cleared state each time the selection page is displayed.
        view.clearView(request);

        // The mapping must define a Success forward for this display.
        return findForward(mapping, "Success");
    }
}
