/*
 * Starts the stock adjustment screen afresh by removing the view kept under the
 * stockAdjustmentForm name and then forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for viewing the stock adjustment screen.
 *
 */
public final class StockAdjustmentCtrl 
            extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl
     *   #process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        
        // Start with a fresh view.
        //
        StrutsActionHelper.removeView("stockAdjustmentForm", 
                request);
   
        // The removal happens before the forward, so the page reached through Success does not
        // pick up the view left by an earlier adjustment under that name.
        return findForward(mapping, "Success");
    }

}
