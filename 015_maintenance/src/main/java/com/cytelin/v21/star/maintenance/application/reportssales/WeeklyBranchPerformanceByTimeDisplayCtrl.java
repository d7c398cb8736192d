package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WeeklyBranchPerformanceByTimeDisplayCtrl extends
        BaseCtrl {
    /**
     * Entry action for the report page. It resets the form before forwarding, so the page opens
     * with default weeks and years rather than values left over from an earlier request.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        // Get the View instance of the ActionForm
        WeeklyBranchPerformanceByTimeView view = (WeeklyBranchPerformanceByTimeView) form;

        // Method inside the View to clear its values from any preview used
        view.clearView(request);
        // Forward the control to newly cleared view
        return findForward(mapping, "Success");

    }
}
