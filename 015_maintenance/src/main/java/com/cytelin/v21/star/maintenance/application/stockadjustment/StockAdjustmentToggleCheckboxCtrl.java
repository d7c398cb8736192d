/*
 * Flips the checked state of one row on the stock adjustment form. The row is picked by its
 * zero-based position in the view's displayer collection, and the sku parameter appears only in
 * the debug log.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class StockAdjustmentToggleCheckboxCtrl extends BaseCtrl
{

	protected ActionForward process(final ActionMapping mapping, ActionForm form,
                            final HttpServletRequest request, 
                            final HttpServletResponse response) throws Throwable
    {
		String sku = request.getParameter("sku");
		// A missing or non-numeric row parameter makes the Integer constructor throw
		// NumberFormatException.
		int row = new Integer(request.getParameter("row")).intValue();

		StockAdjustmentView view = (StockAdjustmentView)form;
        if(log.isDebugEnabled())
            log.debug("Toggling checkbox state for SKU = " + sku + " (row=" + row + ")");
		Collection displayers = view.getDisplayers();
		// Positions follow the collection's iteration order, so row 0 is the first displayer the
		// iterator returns.
		StockAdjustmentDisplayer[] arrDisplayers = (StockAdjustmentDisplayer[])displayers.toArray(new StockAdjustmentDisplayer[displayers.size()]);
		StockAdjustmentDisplayer displayer = arrDisplayers[row];
		// The new state is the inverse of the current one, so sending the same request twice
		// leaves the row as it was.
		boolean newValue = !displayer.isChecked();
        if(log.isDebugEnabled())
            log.debug("New checkbox state = " + newValue);
        displayer.setChecked(newValue);

        return findForward(mapping, "Success");
    }
}
