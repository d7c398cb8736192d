/*
 * Records the quantity typed into one row of the stock adjustment screen and checks it against the
 * row's product handling. The row parameter indexes an array copy of the view's displayers, so it
 * follows their iteration order. The quantity is stored on the row before it is validated. A
 * rejected value sets the view's entry-bar message from the "errors.selQty" resource and a request
 * attribute. An accepted value clears the row's invalid-quantity flag. Both outcomes forward to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;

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
 * Controller that updates the quantity of a row on the Stock Adjustment
 * screen and validates it
 *
 * @see com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentView
 */
public final class StockAdjustmentUpdateQuantityCtrl
	extends BaseCtrl
{
	protected ActionForward process(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
		throws Throwable
	{

		MessageResources messageResources = getResources(request);
		String invalidQuantity = messageResources.getMessage("errors.selQty");

		// A missing or non-numeric row parameter throws NumberFormatException here, and a row
		// outside the collection fails when the array is indexed below.
		int row = new Integer(request.getParameter("row")).intValue();
		String paramSku = request.getParameter("sku");
		String paramQty = request.getParameter("qty");

		if (log.isDebugEnabled())
		{
			log.debug("row=" + row + ", sku=" + paramSku + ", qty=" + paramQty);
		}

		StockAdjustmentView view = (StockAdjustmentView)form;
		Collection displayers = view.getDisplayers();
		// The array is sized to the collection, so index 0 is the first displayer the collection
		// yields, index 1 the second, and so on.
		StockAdjustmentDisplayer[] arrDisplayers =
			(StockAdjustmentDisplayer[])displayers.toArray(
					new StockAdjustmentDisplayer[displayers.size()]);
		StockAdjustmentDisplayer displayer = arrDisplayers[row];
		// The quantity is set before validation, so a rejected entry still stays on the row as the
		// user typed it.
		displayer.setQuantity(paramQty);

		if (!StockAdjustmentHelper.isValidQuantity(paramQty, displayer.getProdHandling()))
		{
			log.error("Validation Error: '" + paramQty + "' is not a valid quantity");
			ActionErrors errors = new ActionErrors();
			errors.add("quantity", new ActionError("errors.quantity"));
			view.setErrorMessage(invalidQuantity);

			request.setAttribute("errorMessage", "Invalid quantity");
			return findForward(mapping, "Success");
		}
		else
		{
			// Clears the flag that StockCategoryAdjustmentCtrl sets when the same quantity check
			// fails.
			displayer.setInvalidQuantity(false);

			if (log.isDebugEnabled())
			{
				log.debug("Quantity updated to '" + paramQty + "' for SKU " + paramSku + " (row=" + row + ")");
			}
			return findForward(mapping, "Success");
		}
	}
}
