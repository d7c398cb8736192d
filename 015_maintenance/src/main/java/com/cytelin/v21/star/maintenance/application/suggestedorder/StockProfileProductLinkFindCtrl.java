/*
 * Applies the product list left in the session by the quick-entry controller to the stock profile
 * held in the detail form, then routes on the button pressed. It reads the list stored under
 * "productDisplayers" in the "TEMP" scope and removes it at once. It looks up each SKU as a
 * product of the current store. It adds a new product line to the profile only when the stock
 * profile service has no profile for that product.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.suggestedorder.StockProfileServiceHome;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockProfileProductLinkFindCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		StockProfileDetailView view = (StockProfileDetailView) actionForm;
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);

		Collection productDisplayers = (Collection) SessionObject.retrieve("productDisplayers", "TEMP", request);
		if (productDisplayers != null) {
			// The list is removed before it is used, so a repeated request finds null and adds
			// nothing a second time.
			SessionObject.remove("productDisplayers", "TEMP", request);
			for (Iterator i = productDisplayers.iterator(); i.hasNext();) {
				ProductDisplayer productDisplayer = (ProductDisplayer) i.next();
				IProduct product = ProductServiceHome.create().findByProductCode(productDisplayer.getSku(), storeOu);
				// The duplicate check asks the service for a stored profile; it does not look at
				// lines already added to the view in this session.
				IProductStockProfile productProfile = StockProfileServiceHome.create().findProductStockProfileByProduct(product);
				if(productProfile == null) {
					view.getStockProfile().addNewProductStockProfile(product);
				}
			}

		}
		
		// The checks run in order, so Save wins over Previous and Delete if more than one flag is
		// set; with no flag the result is Success.
		if (view.isSavePressed()) {
			return findForward(mapping, "Save");
		} else if (view.isPrevPressed()) {
			return findForward(mapping, "Previous");
		} else if (view.isDeletePressed()) {
			return findForward(mapping, "Delete");
		} else {
			return findForward(mapping, "Success");
		}

	}

}
