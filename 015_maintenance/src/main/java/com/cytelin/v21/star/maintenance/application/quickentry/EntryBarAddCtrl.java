/*
 * Handles a quick-entry add by looking up exactly one product from the SKU typed into the entry
 * bar search form. If nothing matches, a localised error is placed on the request and the Failure
 * forward is taken. Otherwise the product is wrapped in a single displayer, set as the form's
 * product list, and Success is returned.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class EntryBarAddCtrl extends BaseCtrl
{
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		EntryBarSearchView lView = (EntryBarSearchView) form;
		IOrganisationalUnitBE lOrguBE = StrutsActionHelper.getStore(request);
		String search = lView.getSearchCriteria();
		// A null result means the SKU matched no product, which is the only failure path here.
		DeprecatedProductDTO product = ProductManagerHome.create().findByProductSku(search);
		if (product == null)
		{
			MessageResources lResources = getResources(request);
			String invalidProductCode = lResources.getMessage("errors.productCodeInvalid");
			request.setAttribute("errorMessage", invalidProductCode);
			// The errorFieldID attribute names the page element, "errorMsg", where the message
			// should be shown.
			request.setAttribute("errorFieldID", "errorMsg");
			return mapping.findForward("Failure");
		}
		Collection products = new ArrayList();
		products.add(EntryBarHelper.createProductDisplayer(lView, null, product, lOrguBE));
		lView.setProductList(products);
		// Storing "true" under addAll in TEMP scope lets EntryBarSearchAddProductsCtrl fall back
		// to this flag when its request has no addAll parameter, so the single product is selected
		// automatically.
		SessionObject.store("addAll", "TEMP", new String("true"), request);
		return mapping.findForward("Success");
	}
}
