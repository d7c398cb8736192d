/*
 * Stores a typed quantity on one wastage line, picked by the zero-based "row" request parameter,
 * and checks it against the product's handling. A bad quantity puts the "errors.selQty" text into
 * the view's error message and sets the "errorMessage" request attribute; a good one clears the
 * line's invalid-quantity flag. Both outcomes forward to "Success", so the page tells them apart
 * only by those messages.
 */
package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Handles the update of a Qty field on the Wastage page.
 */
public final class WastageUpdateQuantityCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        MessageResources messageResources = getResources(request);
        String invalidQuantity = messageResources.getMessage("errors.selQty");

        // A missing or non-numeric "row" throws NumberFormatException, and a row past the last
        // line throws ArrayIndexOutOfBoundsException below.
        int row = new Integer(request.getParameter("row")).intValue();
        String paramSku = request.getParameter("sku");
        String paramQty = request.getParameter("qty");

        if (log.isDebugEnabled()) {
            log.debug("row=" + row + ", sku=" + paramSku + ", qty=" + paramQty);
        }

        WastageView view = (WastageView) form;
        Collection displayers = view.getDisplayers();

        // convert to array to make indexed access easier
        StockAdjustmentDisplayer[] arrDisplayers = (StockAdjustmentDisplayer[]) displayers.toArray(new StockAdjustmentDisplayer[displayers.size()]);

        // Row 0 is the first displayer in the collection's iteration order.
        StockAdjustmentDisplayer displayer = arrDisplayers[row];

        // set the quantity on the displayer for this row
        displayer.setQuantity(paramQty);

        // validate qty
        if (!StockAdjustmentHelper.isValidQuantity(paramQty,displayer.getProdHandling())) {
            // The quantity has already been stored on the line, so the page redisplays the
            // rejected value, and the line's invalid-quantity flag keeps whatever value it had
            // before.
            log.error("Validation Error: '" + paramQty + "' is not a valid quantity");
            ActionErrors errors = new ActionErrors();
            errors.add("quantity", new ActionError("errors.quantity"));
            view.setErrorMessage(invalidQuantity);
            request.setAttribute("errorMessage", "Invalid quantity");
            return findForward(mapping, "Success");
        }

        // Clears the flag that WastageSaveCtrl sets on a failed save, so a corrected line no
        // longer shows as invalid.
        displayer.setInvalidQuantity(false);

        if (log.isDebugEnabled()) {
            log.debug("Quantity updated to '" + paramQty + "' for SKU " + paramSku + " (row=" + row + ")");
        }

        return findForward(mapping, "Success");
    }

}
