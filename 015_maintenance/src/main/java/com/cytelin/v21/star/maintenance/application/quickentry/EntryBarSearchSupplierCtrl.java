package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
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

/** SearchSupplierCtrl controller class */
public class EntryBarSearchSupplierCtrl extends BaseCtrl {

	private final String FORWARD_SHOW_SUPPLIERS = "displaySuppliers";
	
	private final String FORWARD_SHOW_PRODUCTS = "displayProducts";

	/**
	 * Resolves one supplier from the request: by "supplierCode", by "criteria" text, or from the
	 * full list. Several or no matches show the supplier list; exactly one match builds that
	 * supplier's product lines.
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		// Get View Bean
		EntryBarSearchView view = (EntryBarSearchView)form;
		
		// Get selected Supplier (or blank)
		String selectedSupplierCode = request.getParameter("supplierCode");
		
		request.getParameter("globalDataFilter");
		String selectedSupplierName = null;
		SupplierDTO suppDTO = null;
		
		// True only when the view's global data filter equals "FUEL" exactly (case-sensitive). A
		// null or empty filter leaves it false.
		boolean fuelFilterRequired = false;
		if (view.getGlobalDataFilter() != null && view.getGlobalDataFilter().length() > 0) {
			fuelFilterRequired = view.getGlobalDataFilter().equals("FUEL");
		}
			
		// If the user hasn't specified a supplier code
		if (GenericValidator.isBlankOrNull(selectedSupplierCode)) {
			
			// See if they specified search text
			String searchCriteria = request.getParameter("criteria");

			RecordBlock records = null;
			// If they didn't, retrieve a list of all suppliers
			if (GenericValidator.isBlankOrNull(searchCriteria)) {
				records = SupplierServiceHome.create().fetchAllSuppliers();	
				
			// Otherwise do a search on the supplier name or code
			} else {
				// The same text is matched against both the supplier code and the supplier name.
				records = SupplierServiceHome.create().searchByCodeOrName(searchCriteria,
																	3,
																	searchCriteria, 
																	3,
																	1,-1);
			}
			
			// If multiple suppliers were found, show them select one
			if (records.getSize() > 1) {
				view.setCurrentLevelData(records.getRecords());
				view.setSearchData(new EntryBarSearchObject(records.getRecords()));
				return mapping.findForward(FORWARD_SHOW_SUPPLIERS);
				
			// If only one is found, use that instead
			} else if (records.getSize() == 1) {
				// A single match is used directly and its code replaces the blank request value,
				// so the selection step is skipped.
				suppDTO = (SupplierDTO)(records.getRecords().iterator()).next();
				selectedSupplierCode = suppDTO.getSupplierCode();
				
			// Otherwise show an empty supplier list
			} else {
				// With no match, an empty list rather than null is given, so the supplier page
				// always has a collection.
				view.setCurrentLevelData(new ArrayList());
				view.setSearchData(new EntryBarSearchObject(new ArrayList()));
				return mapping.findForward(FORWARD_SHOW_SUPPLIERS);

			}
		}else{
		// If supplier has been provided, retrieve details
			suppDTO = SupplierServiceHome.create().fetchBySupplierCodeNoOrgu(selectedSupplierCode);			
		}
			

		// Build displayers for all products of the selected supplier
		selectedSupplierName = suppDTO.getSupplierName();			 			
		
		Iterator products = ProductServiceHome.create().fetchAllProductsBySupplierCode(selectedSupplierCode).getRecords().iterator();
		
		Collection productDisplayers = new ArrayList();
		
		while (products.hasNext()) {
			DeprecatedProductDTO productDTO = (DeprecatedProductDTO)products.next();
			IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);	
			
			ProductDisplayer productDisplayer = EntryBarHelper.createProductDisplayer(
					view, suppDTO, productDTO,orgUnit);
			
			// Every line's disabled flag is set here. Fuel products are disabled only while the
			// fuel filter is on.
			if (fuelFilterRequired && EntryBarHelper.isFuelProduct(productDTO.getProductSku(),orgUnit)) {
				productDisplayer.setDisabled(true);
			} else {
				productDisplayer.setDisabled(false);
			}
				
			//Setting Supplier product code for the product selected.
			productDisplayer.setSupplierProductCode(productDTO.getSupplierProductCode());	
			
			//Setting Supplier type (alternate supplier etc...) for selected product.
			if (productDTO.getPreferBuy()) {
				//Product is a preferred supplied item.
				productDisplayer.setSupplierType(getResources(request).getMessage("supplier.supplyType.primary"));
				
			}else{
				//Product is supplied by an alternate supplier.
				productDisplayer.setSupplierType(getResources(request).getMessage("supplier.supplyType.alternate"));
			}
			productDisplayers.add(productDisplayer);
		}
		
		view.setProductList(productDisplayers);
		
		// For example, code "100" and name "North" give "100 - North".
		view.setSearchContextText(selectedSupplierCode + " - " + selectedSupplierName);
		
		// The collection given to the view is also stored under "productDisplayers" with scope
		// "TEMP".
		SessionObject.store("productDisplayers", "TEMP", productDisplayers, request);
	
		return mapping.findForward(FORWARD_SHOW_PRODUCTS);
	}
}
