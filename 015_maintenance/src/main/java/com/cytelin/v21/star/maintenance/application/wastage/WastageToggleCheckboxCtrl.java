/*
 * Flips the checked state of one wastage line and forwards to "Success". The line is chosen by the
 * zero-based "row" request parameter, taken as a position in the form's displayer collection; the
 * "sku" parameter is only written to the log.
 */
package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the state of the checkboxes (Activate) on wastage view.
 */
public final class WastageToggleCheckboxCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        String sku = request.getParameter("sku");
        // A missing or non-numeric "row" makes this line throw NumberFormatException.
        int row = new Integer(request.getParameter("row")).intValue();

        WastageView view = (WastageView) form;

        if (log.isDebugEnabled()) {
            log.debug("Toggling checkbox state for SKU = " + sku + " (row=" + row + ")");
        }

        Collection displayers = view.getDisplayers();

        // convert to array to make indexed access easier
        StockAdjustmentDisplayer[] arrDisplayers = (StockAdjustmentDisplayer[]) displayers.toArray(new StockAdjustmentDisplayer[displayers.size()]);

        // Row 2 picks the third displayer in the collection's iteration order; a row past the end
        // throws ArrayIndexOutOfBoundsException.
        StockAdjustmentDisplayer displayer = arrDisplayers[row];

        boolean newValue = !displayer.isChecked();

        if (log.isDebugEnabled()) {
            log.debug("New checkbox state = " + newValue);
        }

        displayer.setChecked(newValue);

        return findForward(mapping, "Success");
    }

}
