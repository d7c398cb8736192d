/*
 * Handles a price-calculation request. It resolves a product from the form's selling code id,
 * selling code, product id or SKU. It then picks the product's main supplier from those returned
 * for the user's store and company, and fills in the form's missing figures. A given price yields
 * a margin and a unit price; otherwise a given margin yields a price, and then a unit price from
 * that price. Cost price, case quantity and the tax-included flag come from the main supplier, the
 * VAT rate comes from the product, and the arithmetic is delegated to the price and product
 * services. Each normal return forwards to "SendResponse", leaving the form unchanged when no
 * product or main supplier is found.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is handler class which performs necessary action for the request. Holds
 * reference to the Model Objects so validation & other business can be handled
 * 
 * 
 */
public class PriceCalculationCtrl extends BaseCtrl {

	protected ILog log = LogFactory.getLog(this.getClass());
	
	/**
	 * Calculates margin and unit price from a given price, or price and unit
	 * price from a given margin, using the product's main supplier.
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		PriceCalculationView view = (PriceCalculationView) form;
		
		String sellingCode = view.getSellingCode();
		String sellingCodeId = view.getSellingCodeId();
		String sku = view.getSku();
		String productId = view.getProductId();
		String price = view.getPrice();
		String margin = view.getMargin();
		view.getUnitPrice();
		
		// Store and company keys stay null when there is no user container or it lacks either org
		// unit, and they are passed on as null to the supplier lookup.
		IUserContainer userContainer = 
            (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		PrimaryKey storeOrgUnitId = null;
		PrimaryKey companyID = null;
		if (userContainer != null) {
			if (userContainer.getCompanyOrgUnit() != null) {
				companyID = userContainer.getCompanyOrgUnit().getPrimaryKey();
			}
			if (userContainer.getOrgUnit() != null) {
				storeOrgUnitId = userContainer.getOrgUnit().getPrimaryKey();
			}
		}
		
		DeprecatedSellingCodeDTO sellingCodeDTO = null;
		DeprecatedProductDTO productDTO = null;
		
		// The id wins over the code, so with both set only the id is looked up; when neither
		// lookup runs, sellingCodeDTO stays null and control moves to the product-id and SKU
		// search.
		if (sellingCodeId != null) {
			sellingCodeDTO = SellingCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(sellingCodeId));
		} else {
			if (sellingCode != null) {
				sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(sellingCode);
			}
		}
		
		// A found selling code settles where the product comes from; if its product key resolves
		// to nothing, the id and SKU are not tried and the request ends without calculation.
		if (sellingCodeDTO != null) {
			productDTO = ProductServiceHome.create().findByPrimaryKey(
						sellingCodeDTO.getProductKey());

			if (productDTO != null) {
				log.info("product found by selling code: " + sellingCode);
			}
		} else {
			// find product by id or sku
			if (productId != null) {
				log.info("searching for product using productId: " + productId);
				productDTO = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(productId));
				
				log.info("found product: " + productDTO);
			}
			
			// a given sku overrides the id lookup
			if (sku != null) {
				log.info("searching for product using sku: " + sku);
				productDTO = ProductServiceHome.create().findByProductSku(sku);
				log.info("found product: " + productDTO);
			}
		}
		
		if (productDTO == null) {
			log.warn("product is null, cannot calculate prices");
			return mapping.findForward("SendResponse");
		}
		Collection suppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(
				productDTO.getProductName(),
				productDTO.getPrimaryKey(), storeOrgUnitId, companyID);
		
		Iterator it = suppliers.iterator();
		SupplierDisplayer mainSupplier = null;
		// The whole collection is scanned and each flagged supplier replaces the previous one, so
		// when several are flagged the last in iteration order is used.
		while (it.hasNext()) {
			SupplierDisplayer displayer = (SupplierDisplayer) it.next();
			if (displayer.isMainSupplier()) {
				mainSupplier = displayer;
			}
		}
		
		if (mainSupplier != null) {
			BigDecimal costPrice = mainSupplier.getSolPuopPriceDTO().getCostPrice();
			log.info("costPrice: " + costPrice);
			BigDecimal vatRate = ProductServiceHome.create().getVatRate(productDTO).getTaxRate();
			BigDecimal caseQty = mainSupplier.getSolPuopLinkDTO()
											 .getProdUnitOfPurchQty();
			
			// A non-empty price takes precedence, and the margin is ignored even if sent. new
			// BigDecimal throws NumberFormatException for text such as "12,50", and it is not
			// caught here.
			if (price != null 
					&& !price.equals("")) {
				
				BigDecimal newMargin = PriceServiceHome.create().calculateMargin(
						mainSupplier.getSolPuopPriceDTO().getTaxIncluded(), vatRate, 
						new BigDecimal(price), 
						costPrice, caseQty, new BigDecimal("1"));
				
				// The unit price is computed from the entered price, not from the new margin,
				// using the user's store and company org units, or null when no user container
				// exists.
				BigDecimal newUnitPrice = ProductServiceHome.create().calculateUnitPrice(productDTO, 
						new BigDecimal(price),
						userContainer != null ? userContainer.getOrgUnit() : null,
						userContainer != null ? userContainer.getCompanyOrgUnit() : null);
				
				// Each result is written back only when non-null, so a null from a service keeps
				// the value the form came in with.
				if (newMargin != null) {
					view.setMargin(newMargin.toString());
				}
				if (newUnitPrice != null) {
					view.setUnitPrice(newUnitPrice.toString());
				}
			} else {
				// Reached when price is null or empty; if margin is also null, nothing is
				// calculated. An empty margin is treated as 0.00, so a blank margin field still
				// produces a price from cost, case quantity and VAT.
				if (margin != null) {
					if ("".equals(margin)) {
						margin = "0.00";
					}
					
					BigDecimal newPrice = PriceServiceHome.create().calculateRetailPrice(
							mainSupplier.getSolPuopPriceDTO().getTaxIncluded(), 
							false, 
							new BigDecimal(margin), costPrice, caseQty,
							vatRate, new BigDecimal("1"));
					
					// The unit price below takes this price as its input, so it is only computed
					// when a price comes back.
					if (newPrice != null) {
						log.info("calculated new price: " + newPrice);
						view.setPrice(newPrice.toString());
						
						BigDecimal newUnitPrice = ProductServiceHome.create().calculateUnitPrice(
								productDTO, newPrice, 
								userContainer != null ? userContainer.getOrgUnit() : null,
								userContainer != null ? userContainer.getCompanyOrgUnit() : null);
						
						if (newUnitPrice != null) {
							log.info("calculated new unit price: " + newUnitPrice);
							view.setUnitPrice(newUnitPrice.toString());
						}
					}
				}
			}
		} else {
			log.warn("supplier is null, cannot calculate prices");
		}
		
		return mapping.findForward("SendResponse");
	}
}
