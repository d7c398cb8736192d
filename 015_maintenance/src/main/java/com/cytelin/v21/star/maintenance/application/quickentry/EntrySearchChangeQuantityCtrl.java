/*
 * Checks a quantity typed against one product line and reports the outcome through request
 * attributes. targetFieldValue echoes the trimmed SKU, and targetFieldID1/targetFieldValue1 set
 * the errorStatus field to "ok" or "error". It also updates the line's selected flag and the
 * view's validationPassed flag.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.InlineFrameHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.math.BigDecimal;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EntrySearchChangeQuantityCtrl extends BaseCtrl {
	
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		EntryBarSearchView view = (EntryBarSearchView)form;

		ProductDisplayer product = null;
		String sku = request.getParameter("sku");
		String qty = request.getParameter("quantity");

		// Takes the first line whose trimmed SKU matches ignoring case; the sku parameter must be
		// present.
		for (Iterator i = view.getProductList().iterator(); i.hasNext();) {
			ProductDisplayer candidate = (ProductDisplayer)i.next();
			if (candidate.getSku().trim().equalsIgnoreCase(sku.trim())) {
				product = candidate;
				break;
			}
		}
		request.setAttribute("targetFieldValue", sku.trim());
		
		/* Field that receives the error status */
		BigDecimal bd = null;
		request.setAttribute("targetFieldID1", "errorStatus");
		// With an unknown SKU, the status is error and validation fails, but no product line is
		// touched.
		if (product == null) {
			view.setValidationPassed(false);
			request.setAttribute("targetFieldValue1", "error");
			return findForward(mapping, "Success");
		}
		
		/* Check if quantity is numeric or not */
		try {
			// BigDecimal accepts forms such as "2.5", "-3" or "1E2", while blank or non-numeric
			// text throws. On failure the line gets status "100" and is deselected, and the
			// quantity is not stored because the return comes before setQuantity.
			bd = new BigDecimal(qty.trim());
		} catch (NumberFormatException nfe) {
			product.setStatus(String.valueOf(100));
			product.setSelected(false);
			InlineFrameHelper.setupErrorField("errors.orderQuantity", request);
			view.setValidationPassed(false);
			request.setAttribute("targetFieldValue1", "error");
			return findForward(mapping, "Success");
		}
		
		// Selecting product - Only if non-zero entered
		if (( bd != null ) && ( bd.doubleValue() != 0 )) {
			product.setSelected(true);
			view.setValidationPassed(true);
			
			request.setAttribute("targetFieldValue1", "ok");
		} else {
			product.setSelected(false);
			
			view.setValidationPassed(false);
			
			request.setAttribute("targetFieldValue1", "error");
		}

		// Stores the raw, untrimmed text for both numeric outcomes, zero included.
		product.setQuantity(qty);
		
		return findForward(mapping, "Success");
	}
}
