/*
 * Shows the stock adjustments re-print form by resetting its StockAdjustmentsFormView with
 * clearView, which takes no request, and then forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * StockAdjustmentsFormDisplayCtrl displays the stock adjustments re-print form.
 */
public class StockAdjustmentsFormDisplayCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        // The form must be a StockAdjustmentsFormView for this cast.
        StockAdjustmentsFormView view = (StockAdjustmentsFormView) form;
        
        //	Clear / default the form.
        view.clearView();
        
        return findForward(mapping, "Success");
    }
}
