/*
 * Lets the entry bar browse products by walking down the product group hierarchy one level per
 * request. With no selection it loads the company's top-level groups; selecting a group drills
 * into it, pushing its child groups as a new level or, at a leaf, listing its products. "back"
 * either clears the product list or pops a level. "addAll" navigation, or any submitMode other
 * than SEARCH, gathers products from every descendant group of the current selection, leaving out
 * fuel products when the FUEL filter is set. The form holds the navigation state between requests:
 * levels, current selection, breadcrumb text and product list.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This search class provides browse capabilities for product <IProduct> objects by product group.
 */

public class EntryBarSearchProductGroupCtrl extends BaseCtrl {

	/**
	 * Forward names for the group list, the product list and the add-products page.
	 */
	protected final String FORWARD_SHOW_PRODUCT_GROUPS = "displayGroups";
	protected final String FORWARD_SHOW_PRODUCTS = "displayProducts";
	protected final String FORWARD_ADD_PRODUCTS = "addProducts";

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		// Type the form and construct the forward object.
		EntryBarSearchView view = (EntryBarSearchView) form;
		String forwardName = null;
		IOrganisationalUnitBE orguBE = StrutsActionHelper.getStore(request);
		String userSelection = request.getParameter("userSelection");
		String navigation = request.getParameter("navigation");
		boolean fuelFilterRequired = false;
		if (view.getGlobalDataFilter() != null && view.getGlobalDataFilter().length() > 0) {
			fuelFilterRequired = (view.getGlobalDataFilter().equals("FUEL") ? true : false);
		}
		String submitMode = request.getParameter("submitMode");
		// A missing submitMode is treated as SEARCH, so a first request starts browsing.
		if (submitMode == null) {
			submitMode = "SEARCH";
		}

		// if SEARCH
		if (submitMode.equals("SEARCH")) {
			// Initialise the levels if necessary.
			if (view.getLevels() == null) {
				view.setLevels(EntryBarHelper.constructProductGroupLevels(1));
			}
			// Check whether the user has selected back or all (EntryBar
			// specific) depending on what to do next.
			if (navigation != null) {
				// back
				if (navigation.equalsIgnoreCase("back")) {
					goBack(view);
					forwardName = FORWARD_SHOW_PRODUCT_GROUPS;
				}
				// all
				if (navigation.equalsIgnoreCase("addAll")) {
					addAll(view, orguBE, fuelFilterRequired);
					SessionObject.store("addAll", "TEMP", new String("true"), request);
					forwardName = FORWARD_ADD_PRODUCTS;
				}
			} else {
				RecordBlock recordBlock = null;
				IProductGroupService productGroupService = ProductGroupServiceHome.create();
				// If first time in then create the top level product group.
				if (GenericValidator.isBlankOrNull(userSelection)) {
					// The "%" wildcards fetch every top-level group of the store's company.
					recordBlock = productGroupService.fetchTopLevelProductGroups("%", "%", "%", 1, orguBE.getCompany().getPrimaryKey());
					view.incrementLevel(EntryBarHelper.constructProductGroupDisplayers(recordBlock));
					forwardName = FORWARD_SHOW_PRODUCT_GROUPS;
				} else {// else drill down to the selected product group
					forwardName = drillDown(view, orguBE, userSelection, fuelFilterRequired);
				}
			}
			return findForward(mapping, forwardName);
		}
		// if ADD_ALL
		else {
			addAll(view, orguBE, fuelFilterRequired);
			SessionObject.store("addAll", "TEMP", new String("true"), request);
			forwardName = FORWARD_ADD_PRODUCTS;
			return findForward(mapping, forwardName);
		}
	}

	// back
	private void goBack(EntryBarSearchView view) {
		// If we back out of diplayiong the list of prodcuts then descend to the
		// group level beforehand.
		if (view.getProductList() != null) {
			// Backing out of a product list only clears the list, staying on the same group level.
			view.setProductList(null);
		}
		// Otherwise handle redisplay as normal.
		else {
			view.decrementLevel();
		}
		// Decrement the context text.
		if (view.getCurrentLevelNumber() > 0) {
			String searchContextText = view.getSearchContextText();
			// Cuts off the last " > Name" part of the breadcrumb: for "Food > Dairy",
			// lastIndexOf(">") is 5, so substring(0, 4) leaves "Food".
			searchContextText = searchContextText.substring(0, searchContextText.lastIndexOf(">") - 1);
			view.setSearchContextText(searchContextText);
		} else {
			view.setSearchContextText(null);
		}
	}

	// all
	private void addAll(EntryBarSearchView view, IOrganisationalUnitBE orguBE, boolean acceptFuelProducts) throws Throwable {
		// Descendant groups come back as codes, each resolved to its DTO before the store's
		// products in that group are fetched; no supplier filter is applied here.
		Iterator groups = ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(orguBE.getCompany().getPrimaryKey(), view.getCurrentSelection()).iterator();
		Collection products = new ArrayList();
		while (groups.hasNext()) {
			String groupCode = (String) groups.next();
			DeprecatedProductGroupDTO groupDTO = ProductGroupServiceHome.create().findByCode(groupCode);
			RecordBlock rb = ProductServiceHome.create().findByGroup(orguBE.getPrimaryKey(), orguBE.getCompany().getPrimaryKey(), groupDTO.getPrimaryKey());
			if (rb.getSize() > 0) {
				for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
					DeprecatedProductDTO product = (DeprecatedProductDTO) i.next();
					// When acceptFuelProducts is true, fuel products are left out entirely rather
					// than shown disabled as in drillDown.
					if (acceptFuelProducts && EntryBarHelper.isFuelProduct(product.getProductSku(), orguBE)) {
						continue;
					} else {
						products.add(EntryBarHelper.createProductDisplayer(view, null, product, orguBE));
					}
				}
			}
		}
		view.setProductList(products);
	}

	// drill down
	private String drillDown(EntryBarSearchView view, IOrganisationalUnitBE orguBE, String selectedGroup, boolean acceptFuelProducts) throws Throwable {
		// Get the product group from the group displayers.
		Iterator groups = view.getSearchData().getData().iterator();
		DeprecatedProductGroupDTO groupDTO = null;
		// The loop stops at the displayer whose group code equals the selection, so groupDTO is
		// that group, or null when no displayed group matches.
		while (groups.hasNext()) {
			DeprecatedProductGroupDTO candidate = ((EntryBarProductGroupDisplayer) groups.next()).getProductGroupDTO();
			// The comparison is on group code, so selectedGroup must be the code of a group on the
			// current level.
			if (candidate.getCode().equals(selectedGroup)) {
				groupDTO = candidate;
				break;
			}
		}
		if (groupDTO == null) {
			// An unmatched selection leaves the view unchanged and redisplays the current groups.
			return FORWARD_SHOW_PRODUCT_GROUPS;
		}
		// Recording the selection lets a later addAll start from this group.
		view.setCurrentSelection(groupDTO.getCode());
		// Construct the search context text.
		if (view.getSearchContextText() == null) {
			view.setSearchContextText(groupDTO.getName());
		} else {
			// The " > " separator is what goBack relies on when trimming the breadcrumb.
			view.setSearchContextText(view.getSearchContextText() + " > " + groupDTO.getName());
		}
		// Fetch the child groups.
		RecordBlock recordBlock = ProductGroupServiceHome.create().fetchChildProductGroups(orguBE.getCompany().getPrimaryKey(), 1, selectedGroup);
		// If there are none then fetch the products (if any).
		if (recordBlock.getSize() <= 0) {
			SupplierDTO supplierDTO = null;
			if (view.getSupplierFilter() != null) {
				supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(orguBE, view.getSupplierFilter());
			}
			if (supplierDTO != null) {
				recordBlock = ProductServiceHome.create().fetchByGroupAndSupplierCode(groupDTO.getPrimaryKey(), orguBE.getPrimaryKey(), orguBE.getCompany().getPrimaryKey(),
						supplierDTO.getSupplierCode());
			} else {
				recordBlock = ProductServiceHome.create().findByGroup(orguBE.getPrimaryKey(), orguBE.getCompany().getPrimaryKey(), groupDTO.getPrimaryKey());
			}
			Iterator products = recordBlock.getRecords().iterator();
			Collection productDisplayers = new ArrayList();
			while (products.hasNext()) {
				DeprecatedProductDTO productDTO = (DeprecatedProductDTO) products.next();
				ProductDisplayer disp = EntryBarHelper.createProductDisplayer(view, supplierDTO, productDTO, orguBE);
				// In drill-down, fuel products remain visible but disabled under the filter.
				if (acceptFuelProducts && EntryBarHelper.isFuelProduct(disp.getSku(), orguBE)) {
					disp.setDisabled(true);
				} else {
					disp.setDisabled(false);
				}
				productDisplayers.add(disp);
			}
			view.setProductList(productDisplayers);
			// Display the products.
			return FORWARD_SHOW_PRODUCTS;
		}// Otherwise add more levels onto the view.
		else {
			// Child groups become the next level, and the form's level count grows by one.
			view.incrementLevel(EntryBarHelper.constructProductGroupDisplayers(recordBlock));
			return FORWARD_SHOW_PRODUCT_GROUPS;
		}
	}
}
