/*
 * Shows the stock adjustments report form. It resets the StockAdjustmentsView, asks
 * StrutsActionHelper to remove the view held under reportsForm, and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * StockAdjustmentsDisplayCtrl displays the stock adjustments report form.
 */
public class StockAdjustmentsDisplayCtrl extends BaseCtrl
{
    
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        // The form must be a StockAdjustmentsView, or the cast throws ClassCastException.
        StockAdjustmentsView view = (StockAdjustmentsView) form;
        
        // Clear / default the form.
        view.clearView(request);
        
        // Remove the reports form view.
        StrutsActionHelper.removeView("reportsForm", request);
        
        // By this point the form is reset and the reportsForm view is gone.
        return findForward(mapping, "Success");
    }
}
