/*
 * Changes the case size of one product line on the order being edited and returns the new totals
 * to an inline frame. The order line displayers live in the session under
 * "purchaseOrderDisplayers"; an empty list is stored when none exists. The supplier comes from the
 * session order when there is one, or else from the session SUPPLIERDTO. A fresh displayer is
 * built for the product with quantity "1" and replaces any line for the same product. OrderHelper
 * then applies the requested case size to the list and recomputes the header totals. Header totals
 * and the updated line's figures are published as targetFieldValue1 to 8.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/*
 * This action is responsible for:
 * Updating a product on an existing order with a different case size
 */
public class OrderCaseSizeUpdateCtrl extends BaseCtrl {

	/**
	 * The unchecked warning comes from the raw Collection and Iterator types used for the
	 * displayers.
	 */
	@SuppressWarnings("unchecked")
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		OrderView view = (OrderView)form;
		
		// This session list is changed in place: lines are removed, appended and updated below.
		Collection displayers = (Collection) SessionObject.retrieve("purchaseOrderDisplayers", "TEMP", request);
		
		// get the existing order
		IPurchaseOrder purchaseOrder = (IPurchaseOrder)SessionObject.retrieve("order", "TEMP", request);
		
		if (displayers == null) {
			displayers = new ArrayList();
			SessionObject.store("purchaseOrderDisplayers", "TEMP", displayers, request);
		}
		
		SupplierDTO supplierDTO; 
		
		// Get the supplier of the existing order, or the one kept in the session
		if (purchaseOrder != null) {
			INewSupplier supplier = purchaseOrder.getSupplier();
			supplierDTO = supplier.getSupplierDTO();
			
		} else {
			supplierDTO = (SupplierDTO) SessionObject.retrieve("SUPPLIERDTO", "TEMP", request);
		}
		
		
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");
		
		// Each rebuilt line starts at quantity "1", and targetFieldValue8 sends the line quantity
		// back so the page resets its quantity field.
		String quantity = "1";
		
		String productSku = request.getParameter("productSku");
		String caseSize = request.getParameter("caseSize");

		// The product is found by SKU, then its SKU is used as the product code to load the
		// store-specific product.
		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(productSku);
		
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		
		IProduct product = ProductServiceHome.create().findByProductCode(productDTO.getProductSku(), store);
		
		MessageResources messageResources = getResources(request);
		
		// Prices are fetched for this supplier, store and company, kept on the view, and fed to
		// the new displayer.
		view.setCurrentProductPuopsAndPrices(ProductServiceHome.create().fetchPuopsAndPrices(supplierDTO, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), productDTO,false));
		
		PurchaseOrderLineDisplayer newDisplayer = OrderHelper.createPurchaseOrderLineDisplayer(
				view.getPageSize(), view.isMainSupplierForProduct(), supplierDTO, product, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(),
				view.getCurrentProductPuopsAndPrices(), quantity, null, messageResources);
		
		// The loop copies the line number and the offered case sizes from the first line with the
		// same product code. The replacement keeps them, the matching element is removed, and the
		// new line is appended.
		if (displayers.contains(newDisplayer)){

			// keep the line number and case sizes of the existing displayer with the same product code
			Iterator displayersIterator = displayers.iterator();
			
			PurchaseOrderLineDisplayer displayer;
			
			while (displayersIterator.hasNext()) {
				displayer = (PurchaseOrderLineDisplayer)displayersIterator.next();
				// Only the first line with the same product code supplies the line number and case
				// size prices.
				if (newDisplayer.getProductCode().equals(displayer.getProductCode())) {
					newDisplayer.setLineNumber(displayer.getLineNumber());
					newDisplayer.setCaseSizePrices(displayer.getCaseSizePrices());
					break;
				}
			}
			
			// Under the Collection contract, only the first element equal to the new displayer is
			// removed.
			displayers.remove(newDisplayer);
		}
		// The line is always appended, so a replaced line moves to the end of the list but keeps
		// its old line number.
		displayers.add(newDisplayer);
	
		PurchaseOrderLineDisplayer lineDisplayer = null;
		
		log.debug("About to update Case Size on Order");

		// Each targetFieldID1 to 8 parameter is copied to an attribute only when present, so the
		// page knows which fields to refill.
		if(request.getParameter("targetFieldID1") != null){
			request.setAttribute("targetFieldID1",request.getParameter("targetFieldID1"));
		}
		if(request.getParameter("targetFieldID2") != null){
			request.setAttribute("targetFieldID2",request.getParameter("targetFieldID2"));		
		}	
		if(request.getParameter("targetFieldID3") != null){
			request.setAttribute("targetFieldID3",request.getParameter("targetFieldID3"));
		}
		if(request.getParameter("targetFieldID4") != null){
			request.setAttribute("targetFieldID4",request.getParameter("targetFieldID4"));		
		}	
		if(request.getParameter("targetFieldID5") != null){
			request.setAttribute("targetFieldID5",request.getParameter("targetFieldID5"));
		}
		if(request.getParameter("targetFieldID6") != null){
			request.setAttribute("targetFieldID6",request.getParameter("targetFieldID6"));		
		}

		if(request.getParameter("targetFieldID7") != null){
			request.setAttribute("targetFieldID7",request.getParameter("targetFieldID7"));
		}
		if(request.getParameter("targetFieldID8") != null){
			request.setAttribute("targetFieldID8",request.getParameter("targetFieldID8"));		
		}	
		
		view.setAllowCopy(false);
		
		// The case size update and header recalculation run only for a non-blank SKU; the helper
		// returns the updated line, whose figures feed targetFieldValue4 to 8.
		if (productSku != null && productSku.trim().length()>0) {
			
			view.setErrorMessage("");
			lineDisplayer = OrderHelper.updatePurchaseOrderLineDisplayerCaseSize(
					productSku,
					caseSize,
					displayers,
					supplierDTO.getPrimaryKey(),
					companyOu.getPrimaryKey(),
					storeOu.getPrimaryKey());
			view.setList(displayers);
			
			OrderHelper.updateHeaderFields(displayers, view);
			view.setList(displayers);
		}

		
		
		// Header net and gross are rounded half up to two places, for example 12.345 becomes
		// "12.35".
		request.setAttribute("targetFieldValue1",String.valueOf(view.getCaseQuantity()));
		request.setAttribute("targetFieldValue2",view.getNet().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		request.setAttribute("targetFieldValue3",view.getGross().setScale(2, BigDecimal.ROUND_HALF_UP).toString());

		request.setAttribute("targetFieldValue4",lineDisplayer.getOrderLineNetCost());
		request.setAttribute("targetFieldValue5",lineDisplayer.getOrderLineGrossCost());
		request.setAttribute("targetFieldValue6",lineDisplayer.getSelectedCostPrice());
		request.setAttribute("targetFieldValue7",lineDisplayer.getMargin());


		//always need to reset the quantity
		request.setAttribute("targetFieldValue8",lineDisplayer.getQuantity());
		
		return findForward(mapping, "Success");
	}
}
