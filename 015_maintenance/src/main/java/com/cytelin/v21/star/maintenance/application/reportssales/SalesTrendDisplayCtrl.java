package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Description: Controller that displays the Sales Trend Report selection page.</p>
 */
public class SalesTrendDisplayCtrl extends BaseCtrl {
    /**
     * Clears the trend form and removes the "reportsForm" view from the session, so the selection
     * page opens with empty criteria.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        SalesTrendView view = (SalesTrendView) form;

        // Clear the screen.
        view.clearView(request);

        // Remove the reports view from the session.
        StrutsActionHelper.removeView("reportsForm", request);

        return findForward(mapping, "Success");
    }
}
