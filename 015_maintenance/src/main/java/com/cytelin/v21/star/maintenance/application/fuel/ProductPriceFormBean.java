/*
 * One fuel product row on the price change form, with every value held as a string.
 * ChangeFuelPricingAction copies the stored retail price into both currentRetailPrice and
 * retailPrice, so the editable price sits beside the unchanged one. UpdateFuelPricingAction parses
 * retailPrice as a BigDecimal.
 */
package com.cytelin.v21.star.maintenance.application.fuel;

import org.apache.struts.action.ActionForm;

public class ProductPriceFormBean extends ActionForm {

	private String productId;
	private String productName;
	private String costPrice;
	private String currentRetailPrice;
	private String retailPrice;
	/**
	 * UpdateFuelPricingAction clears this for every row and then sets it when retailPrice is blank
	 * or not a number, which marks that row as failing validation.
	 */
	private boolean invalid;
	
	public final String getProductId() {
		return productId;
	}
	
	public final void setProductId(final String productId) {
		this.productId = productId;
	}
	
	public final String getProductName() {
		return productName;
	}
	
	public final void setProductName(final String productName) {
		this.productName = productName;
	}
	
	public final String getRetailPrice() {
		return retailPrice;
	}
	
	public final void setRetailPrice(final String retailPrice) {
		this.retailPrice = retailPrice;
	}
	
	public String getCurrentRetailPrice() {
		return currentRetailPrice;
	}
	
	public void setCurrentRetailPrice(String currentRetailPrice) {
		this.currentRetailPrice = currentRetailPrice;
	}
	
	public final String getCostPrice() {
		return costPrice;
	}
	
	public final void setCostPrice(final String costPrice) {
		this.costPrice = costPrice;
	}
	public boolean isInvalid() {
		return invalid;
	}
	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}
}
