/*
 * Copies the products ticked in the product search popup into the stock transfer view that lives
 * in the session. The view is read from the "stockTransferOutForm" session attribute, not from the
 * action form, and a missing view is an error. The candidates come from the "productDisplayers"
 * list kept under "TEMP".
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stock Transfers Entrybar Search Action class. Adds the products selected
 * in the search popup to the stock transfer view.
 */
public class StockTransfersEntryBarSearchResultsCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse httpServletResponse) throws Throwable {

		StockTransferOutView view = (StockTransferOutView) request.getSession().getAttribute("stockTransferOutForm");

		if (view == null) {
			throw new BOException("Could not obtain view from session");
		}

		Collection list = (Collection) SessionObject.retrieve("productDisplayers", "TEMP", request);
		Iterator iter = list.iterator();
		ProductDisplayer productDisplayer = null;
		while (iter.hasNext()) {
			productDisplayer = (ProductDisplayer) iter.next();
			if (productDisplayer.isSelected()) {
				// Only displayers with isSelected() set are added, and the view's collection is
				// not cleared first, so they join whatever it already holds.
				view.getSearchProductDisplayers().add(productDisplayer);
			}
		}

		// Flags the view as filled from the popup and clears the typed entry, so the entry bar is
		// empty on return.
		view.setFromSearchPopup(true);
		view.setEntry("");

		return findForward(actionMapping, "Success");
	}
}
