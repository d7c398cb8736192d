/*
 * Clears the stock adjustment screen's state by asking StrutsActionHelper to remove the view kept
 * under the stockAdjustmentForm name, then forwards to Success.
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
 * Action class for cleaning up the stock adjustment screen.
 *
 *
 */
public final class StockAdjustmentCleanupCtrl
            extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl
     *   #process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        
        // Nothing else is done, so this performs the same steps as StockAdjustmentCtrl; the two
        // can differ only in where each mapping's Success forward leads.
        StrutsActionHelper.removeView("stockAdjustmentForm", 
                request);
      
        return findForward(mapping, "Success");
        
        
    }

}
