/*
 * Applies a single field edit to product lines of the profile in the form, using the request
 * parameters productId, field, value and targetFieldID. The value is parsed as a BigDecimal. Each
 * line whose product key string equals productId gets the named field set and is marked modified.
 * The target id is passed back in request attributes for the Success page.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.math.BigDecimal;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockProfileUpdateValueCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		StockProfileDetailView view = (StockProfileDetailView) actionForm;
		
		String productId = request.getParameter("productId");
		String value = request.getParameter("value");
		String field = request.getParameter("field");
		String target = request.getParameter("targetFieldID");
		
		BigDecimal number = null;
		// Any parse failure, including a blank, non-numeric or missing value, is caught and leaves
		// number null, so the chosen field is cleared.
		try {
			number = new BigDecimal(value);
		} catch (Exception e) {
			// No numeric value.
		}

		for (Iterator iterator = view.getStockProfile().getProducts().iterator(); iterator.hasNext();) {
			IProductStockProfile product = (IProductStockProfile) iterator.next();
			// The loop does not stop at the first match, so every line with that product key is
			// updated.
			if (product.getProduct().getPrimaryKey().getStringRepresentation().equals(productId)) {
				// A field name that matches none of the four names sets no value, but the line is
				// still marked modified.
				if (field.equals("minimumStock")) product.setMinimumStock(number);
				if (field.equals("maximumStock")) product.setMaximumStock(number);
				if (field.equals("daysCover")) product.setDaysCover(number);
				if (field.equals("reorderLevel")) product.setReorderLevel(number);
				product.setModified();
			}
		}
		// The attribute name is fixed as "targetField", and the caller's target id is passed as
		// its value.
		request.setAttribute("targetFieldID", "targetField");
		request.setAttribute("targetFieldValue", target);
		request.setAttribute("functionCall", "true");
		return findForward(mapping, "Success");

	}

}
