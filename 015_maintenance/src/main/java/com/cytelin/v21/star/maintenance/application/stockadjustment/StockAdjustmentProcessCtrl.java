/*
 * Runs before moving on from a row of the stock adjustment form, and decides whether the current
 * row keeps its edits. If its displayerChanged flag is unset, the copy saved in the session under
 * resetDisplayer replaces it. The saved copy is then removed in every case.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class StockAdjustmentProcessCtrl extends BaseCtrl
{

	protected ActionForward process(final ActionMapping mapping, ActionForm form, final HttpServletRequest request, 
									final HttpServletResponse response) throws Throwable
    {
		StockAdjustmentView view = (StockAdjustmentView)form;
		StockAdjustmentDisplayer currentDisplayer = view.getCurrentDisplayer();

		// process displayer for resetting display to original state
        if (currentDisplayer != null)
        {
            if(!currentDisplayer.isDisplayerChanged()) 
            {
                // The displayer held in the session under resetDisplayer becomes the view's
                // current row.
                StockAdjustmentDisplayer savedDisplayer = (StockAdjustmentDisplayer)SessionObject.retrieve("resetDisplayer", "TEMP", request);
                view.setCurrentDisplayer(savedDisplayer);
            }
            // The flag is cleared on the displayer read at the start of this method.
            currentDisplayer.setDisplayerChanged(false);
        }

        SessionObject.remove("resetDisplayer", request);
        
        return findForward(mapping, "Success");
    }
}
