/*
 * Chooses which product displayers from the search form's list move on to the next step. They are
 * stored in session under "productDisplayers" and the action forwards to Success. In add-all mode
 * every product is selected and its quantity is raised to the form's minimum. Otherwise it keeps
 * only the checked products, plus those meeting a positive minimum.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EntryBarSearchAddProductsCtrl extends BaseCtrl
{
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		EntryBarSearchView lView = (EntryBarSearchView) form;
		//Collect the products to add from the current list and store them in the session.
		Collection selectedProducts = new ArrayList();
		Iterator i = lView.getProductList().iterator();
		// Records search type "1" in TEMP session scope before any product is examined.
		SessionObject.store("entryBarSearchType", "TEMP", "1", request);
		String addAll = request.getParameter("addAll");
		// A non-blank addAll request parameter wins; only a blank or absent one falls back to the
		// session flag set by the add controllers.
		if (GenericValidator.isBlankOrNull(addAll))
		{
			addAll = (String) SessionObject.retrieve("addAll", "TEMP", request);
		}
		if (addAll.equals("true"))
		{
			while (i.hasNext())
			{
				ProductDisplayer product = (ProductDisplayer) i.next();
				// Example: quantity "2" with a minimum of 5 becomes "5". A non-numeric quantity
				// makes parseInt throw NumberFormatException.
				if (Integer.parseInt(product.getQuantity()) < lView.getMinEntryQty())
				{
					product.setQuantity(String.valueOf(lView.getMinEntryQty()));
				}
				product.setSelected(true);
				selectedProducts.add(product);
			}
		}
		else
		{
			while (i.hasNext())
			{
				// Since && binds tighter than ||, a checked product is always kept. An unchecked
				// one is kept only when the minimum is above zero and its quantity reaches it.
				ProductDisplayer product = (ProductDisplayer) i.next();
				//Keep products that are checked or have at least the minimum entry quantity
				if (product.isSelected() || Integer.parseInt(product.getQuantity()) >= lView.getMinEntryQty() && lView.getMinEntryQty() > 0)
				{
					selectedProducts.add(product);
				}
			}
		}
		String scope = lView.getScope();
		log.info("Using SCOPE " + scope);
		if (scope == null || scope.equals(""))
		{
			// The scope comes from the form if it is non-empty, else from the mapping parameter,
			// else "TEMP".
			scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
		}
		SessionObject.store("productDisplayers", scope, selectedProducts, request);
		return findForward(mapping, "Success");
	}
}
