package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Display Ctrl class for Sales Promotion Report screen.
 * 
 */
public class SalesPromotionDisplayCtrl extends BaseCtrl {
    /**
     * @param mapping
     *            Struts Action mapping
     * @param form
     *            Action form
     * @param request
     *            HTTP servlet request
     * @param response
     *            HTTP servlet response
     * @return action forward
     * @throws Throwable
     *             various exception if it occurs
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        SalesPromotionView view = (SalesPromotionView) form;
        // This runs on every display of the screen, so the form is reset before forwarding. The
        // view stored as "reportsForm" is then dropped through StrutsActionHelper.
        view.clearView();
        StrutsActionHelper.removeView("reportsForm", request);
        return findForward(mapping, "Success");
    }
}
