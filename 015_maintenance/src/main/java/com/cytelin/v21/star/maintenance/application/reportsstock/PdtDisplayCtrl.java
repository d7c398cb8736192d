package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Displays the PDT report page with a cleared view.
 */
public class PdtDisplayCtrl extends BaseCtrl {

    /**
     * Clears the view and forwards to it.
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     *
     * @return ActionForward
     *
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        PdtView view = (PdtView) form;
        // Each visit to the page starts with no file chosen and the price check report selected.
        view.clearView();
        return findForward(mapping, "Success");
    }
}
