package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads data for the product details stock tab.
 */
public class ProductStockDetailsCtrl extends BaseCtrl{

	@Override
	public ActionForward process(ActionMapping ctrl, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {

		String model = (ctrl.getParameter( ) == null)?"TEMP":ctrl.getParameter();
		ProductView productForm = (ProductView)form;

		// --------
		// Retrieve Model from Session
		// ---------

		ProductModel pm = (ProductModel)SessionObject.retrieve("PRODUCT_MODEL", model, request);
		// Stores the retrieved model back in the session before the stock tab objects are loaded
		// into it.
		SessionObject.store("PRODUCT_MODEL", pm, request);

		// The stock objects are loaded only once. Later visits reuse what the model already holds,
		// so edits made earlier are kept.
		if ( !(pm.isStockTabLoadedIntoModel()) ) {
			pm.loadStockTabObjects();
		}

		// --------
		// Populate the form and send to dispatch page
		// ---------

		// prevent the status field from changing
		productForm.setDisableStatus(true);
		// The product code is locked on this tab along with the status.
		productForm.setDisableCode(true);
		pm.populateStockTabFromModel(productForm, request);

		return findForward(ctrl, "Success");
	}
}
