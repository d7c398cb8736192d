package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class QuickProductDetailsCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
			throws Throwable {

		String scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());

		ProductView view = (ProductView) form;
		ProductModel pm = (ProductModel)SessionObject.retrieve("PRODUCT_MODEL", scope, request);
		ProductView pView = (ProductView) SessionObject.retrieve("productView", scope, request);

		// resets the form beans used
		view.reset();
		// CONFIRM is cleared each time the details page is entered.
		SessionObject.store("CONFIRM", scope, "", request);
		// sets the primary key
		String key = request.getParameter("primaryKey");
		// if null then get it from the session
		if ( key == null ) {
			key = (String)SessionObject.retrieve("prodKey", scope, request);
			if ( key != null ) {
				// The session key is used only once; it is removed so a later visit does not
				// reload the same product.
				SessionObject.remove("prodKey", scope, request);
			}
		}

		// fuel products (logical product 22) are handled by their own page
		if (key != null) {
			if (ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(key), StrutsActionHelper.getStore(request)).isInProductStructure(22)) {
				String requestStr = "?primaryKey="+key;
				ActionForward af = new ActionForward();
				// The FuelProduct path gets "?primaryKey=" plus the raw key appended.
				af.setPath(mapping.findForward("FuelProduct").getPath()+requestStr);
				return af;
			}
		}

		// a primary key in the request means a fresh model is needed
		if ( request.getParameter("primaryKey") != null ) {
			// re-create the product model
			pm = new ProductModel(StrutsActionHelper.getStoreOrgu(request), StrutsActionHelper.getCompanyOrgu(request));
		}
		// if pView is null then create it
		if ( pView == null ) {
			pView = new ProductView();
			SessionObject.store("productView", scope, pView, request);
		}

		MessageResources messageResources = getResources( request );
		// if key is still null then try the session again
		if ( key == null ) {
			key = (String)SessionObject.retrieve("prodKey", scope, request);
			// This remove also runs when no key was stored.
			SessionObject.remove("prodKey", scope, request);
		}
		// Any key found gives a fresh model. The model is loaded from that key further down, so
		// this must happen before the loading.
		if ( key != null || pm == null ) {
			pm = new ProductModel(StrutsActionHelper.getStoreOrgu(request), StrutsActionHelper.getCompanyOrgu(request));
		}

		if (pm.isNewModel()) {
			view.reset();
			// A new product starts with a pack quantity of 1, prices of "0.00", margins and RRP of
			// "0", and no VAT code.
			view.setFullPackQuantity("1");
			view.setFullRetailPrice("0.00");
			view.setFullSize("");
			view.setExpectedMargin("0");
			view.setUnitCostPrice("0.00");
			view.setRrpMargin("0");
			view.setVat("");
			view.setRrp("0");
		}

		if(!pm.isNewModel()) //existing product
		{
			if ( key == null ) {
				key = pm.getProductDTO().getPrimaryKey().toString();
			}
			// The product primary key has been set up so load up the model
			pm.loadGeneralDetailsTabObjects(new SimplePrimaryKey(key));
			pm.loadSellingTabObjects();
			pm.loadBuyingTabObjects();
			//Once set up perform the work to set up any defaults etc.
			if(pm.isGeneralDetailsTabLoadedIntoModel())
			{
				pm.populateGeneralDetailsTabFromModel(request,
													  view,
													  messageResources.getMessage("prod.fpiCentralPriceIsMaximum"),
													  messageResources.getMessage("prod.fpiCentralPriceIsMinimum"),
													  messageResources.getMessage("prod.fpiCentralPriceUpdateOnly"),
													  messageResources.getMessage("prod.fpiLocalChangeAllowed"));
				pm.populateSellingTabFromModel(view, request);
				pm.populateMainSupplierDetailFromModel(view);
			}
			// The key comes from the loaded product, not the request, and both the form and the
			// session view get it.
			view.setPrimaryKey(pm.getProductDTO().getPrimaryKey().toString());
			pView.setPrimaryKey(pm.getProductDTO().getPrimaryKey().toString());

			view.setNewProduct(false);
			pView.setNewProduct(false);
		}
		else
		{
			// New entry so set-up up product structures and handle selling

			pm.populateGeneralDetailsTabFromModel(request,
												  view,
													messageResources.getMessage("prod.fpiCentralPriceIsMaximum"),
													messageResources.getMessage("prod.fpiCentralPriceIsMinimum"),
													messageResources.getMessage("prod.fpiCentralPriceUpdateOnly"),
													messageResources.getMessage("prod.fpiLocalChangeAllowed"));
			pm.populateSellingTabFromModel(view, request);
			pm.populateMainSupplierDetailFromModel(view);
			view.setNewProduct(true);
			pView.setNewProduct(true);
		}

		// A null VAT is turned into "" so the equals check below cannot fail. The rate is looked
		// up only when a VAT code is present, trimmed first.
		if(view.getVat()==null)
			view.setVat("");

		if(!(view.getVat().equals("")))
		{
			ITaxGroup tax  = TaxServiceHome.create().getCurrentSalesTax(StrutsActionHelper.getStoreOrgu(request).getPrimaryKey(), view.getVat().trim());
			view.setVatRate(tax.getDisplayTaxRate());
		}

		// a new product cannot be saved until its selling tab is loaded
		if(pm.isNewModel() && !(pm.isSellingTabLoadedIntoModel())) {
			view.setAllowSave(false);
		}
		else {
			view.setAllowSave(true);
		}

		// Set the session objects
		SessionObject.store("productView", scope, view, request);
		SessionObject.store("PRODUCT_MODEL", scope, pm, request);

		// Previous takes priority over Save, and Save over a tab-bar forward.
		if ( view.isPrevPressed() ) {
			return findForward(mapping, "Previous" );
		}
		else if ( view.isSavePressed() ) {
			return findForward(mapping, "Save" );
		}
		// check to see if the forward request has been made
		else if ( request.getParameter("forward") != null ) {
			return forwardFromTabBar(mapping, request );
		}
		// otherwise forward to success
		else
		{
			return findForward(mapping, "Success" );
		}
	}
}
