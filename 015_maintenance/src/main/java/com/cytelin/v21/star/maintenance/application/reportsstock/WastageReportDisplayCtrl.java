package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Clears the wastage report form and shows the selection page.
 */

public class WastageReportDisplayCtrl extends BaseCtrl {
    /**
     * @param mapping Action Mapping Object
     * @param form Action Form Object
     * @param request Http Servlet Request Object
     * @param response Http Servlet Response Object
     * @return forward ActionForward Object 
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // The mapping must bind a WastageReportView to this action, or the cast fails.
        WastageReportView view = (WastageReportView)form;
        
        // clear view
        view.clearView(request);
        
        // The view is cleared before forwarding, so the "Success" page always starts from a reset
        // form.
        return findForward(mapping, "Success");
    }
}
