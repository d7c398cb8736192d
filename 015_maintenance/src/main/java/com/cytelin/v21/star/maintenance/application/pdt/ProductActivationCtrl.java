/*
 * Activates a product for the logged-on user's store and writes the price it goes live with. The
 * product is found by selling code, falling back to SKU, and is resolved to a domain product for
 * the store. The starting price is the current retail price; when there is none, the corporate
 * price is reloaded through the price domain home. A price typed on the form can replace that
 * starting price. A new price DTO is filled from the source and passed, with the product, store
 * and logon details, to the product manager's activation. A missing product or price raises an
 * exception before activation.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductActivationCtrl extends BaseCtrl {
	
	protected ILog log = LogFactory.getLog(this.getClass());
	
	/**
	 * Activates the product at the user's store and sets status
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		ProductActivationView view = (ProductActivationView) form;
		String sellingCode = view.getSellingCode();
		String sku = view.getProductSku();
		String newPriceString = view.getNewPrice();
		view.getNewMargin();
		
		IUserContainer userContainer = 
            (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		
		// Keys stay null without a user container or its org units; the store key feeds both the
		// store business entity and the price lookups below.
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
		
		IOrganisationalUnitBE storeOrgUnitBE =
    		    OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOrgUnitId);
		
		DeprecatedSellingCodeDTO sellingCodeDTO = null;
		DeprecatedProductDTO productDTO = null;
		IProduct product = null;
		
		// The selling code is tried first; when it is null or not found, the SKU is used, even if
		// the SKU is itself null.
		if (sellingCode != null) {
			sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(sellingCode);
		}
		
		// If the selling code exists but its product key resolves to nothing, the SKU is not tried
		// and the exception below is thrown.
		if (sellingCodeDTO != null) {
			productDTO = ProductServiceHome.create().findByPrimaryKey(
						sellingCodeDTO.getProductKey());

			if (productDTO != null) {
				log.info("activating product by selling code: " + sellingCode);
			}
		} else {
			log.info("activating product by sku: " + sku);

			productDTO = ProductServiceHome.create().findByProductSku(sku);
		}
		
		if (productDTO == null) {
			throw new IllegalArgumentException("No product found for selling code: "
					+ sellingCode + " or sku: " + sku);
		}
		
		product = ProductManagerHome.create()
				.findByProductCode(productDTO.getProductSku(), storeOrgUnitBE);
		
		// have got product, now have to get current price & activate.
		PriceDTO currentRetailPrice = PriceServiceHome.create().getCurrentRetailPrice(
				productDTO.getPrimaryKey(), storeOrgUnitId, companyID);
		log.debug("currentRetailPrice: " + currentRetailPrice);
		
		// The corporate price is fetched as of now on every call, although it is only used when no
		// current retail price exists.
		PriceDTO corpPrice = PriceServiceHome.create().getCorporatePrice(
				productDTO.getPrimaryKey(), storeOrgUnitId, companyID, new Date());
		log.debug("corpPrice: " + corpPrice);
				
		PriceDTO newPrice = null;
		
		// The retail price wins. Otherwise the corporate price's key is looked up again through
		// the price domain home and cast to PriceDTO; with neither price, activation stops with
		// IllegalStateException.
		if (currentRetailPrice != null) {
			newPrice = currentRetailPrice;
		} else {
			if (corpPrice == null) {
				throw new IllegalStateException("No retail or corporate price for product: "
						+ productDTO.getProductSku());
			}
			newPrice = (PriceDTO) PriceHome.create().findByPrimaryKey(
					corpPrice.getPrimaryKey());
		}
		
		// An override applies only to a non-empty string and changes the chosen source price
		// before it is copied. A value BigDecimal cannot parse, such as "abc", is logged, and
		// activation goes ahead with the source price.
		if (newPriceString != null
				&& newPriceString.length() > 0) {
			try {
				BigDecimal overridePrice = new BigDecimal(newPriceString);
				if (overridePrice != null) {
					newPrice.setPrice(overridePrice);
					log.info("activating using override price");
				}
			} catch (Exception e) {
				log.error("Failed to parse price override string: " + 
						newPriceString, e);
			}
		}
		
		// A new DTO is filled field by field from the source price; its price band comes from the
		// user's store org unit, not from the source.
		PriceDTO writePriceDTO = PriceDTOHome.create();
		writePriceDTO.setProductId(productDTO.getPrimaryKey());
		writePriceDTO.setPriceBandId(userContainer.getOrgUnit().getPriceBand());
		writePriceDTO.setProductUnitOfSaleId(newPrice.getProductUnitOfSaleId());

		// The selling code is linked only when activation went through a selling code and the
		// source price itself had one; otherwise the written price carries no selling code.
		if (sellingCodeDTO != null && newPrice.getSellingCodeId() != null) {
			writePriceDTO.setSellingCodeId(sellingCodeDTO.getPrimaryKey());
		} else {
			writePriceDTO.setSellingCodeId(null);
		}
		
		writePriceDTO.setTaxIncluded(newPrice.getTaxIncluded());
		writePriceDTO.setPrice(newPrice.getPrice());
		// One timestamp serves as both the start time and the creation time. The end date is
		// carried over unchanged from the source price, and the price control is cleared.
		Date now = new Date();
		writePriceDTO.setFromDate(now);
		writePriceDTO.setCreated(now);
		writePriceDTO.setToDate(newPrice.getToDate());
		writePriceDTO.setPriceControlId(null);

		// status change routine 1, status change reason 78023
		ProductManagerHome.create().activateProduct(product,
				storeOrgUnitBE,
				userContainer.getLogonDetails(),
				writePriceDTO,
				false, 
				1,
				78023);
		
		// Reached only if activation does not throw, so a failed activation leaves the form's
		// status at its -1 default.
		view.setStatus(0);
		
		return mapping.findForward("SendResponse");
	}
}
