/*
 * Form bean for product activation: the activation controller reads the selling code, product SKU,
 * override price and margin from it and writes back a status.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Model object for product activation
 * 
 * 
 */
public class ProductActivationView extends BaseValidatorView {

	private String productSku;
	private String sellingCode;
	private String newPrice;
	private String newMargin;
	/**
	 * Starts at -1 and is set to 0 by the activation controller only after the product has been
	 * activated, so -1 remains whenever activation does not complete.
	 */
	protected int status = -1;
	protected String description;
	
	public String getNewMargin() {
		return newMargin;
	}
	
	public void setNewMargin(String newMargin) {
		this.newMargin = newMargin;
	}
	
	public String getNewPrice() {
		return newPrice;
	}
	
	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}
	
	public String getProductSku() {
		return productSku;
	}
	
	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}
	
	public String getSellingCode() {
		return sellingCode;
	}
	
	public void setSellingCode(String sellingCode) {
		this.sellingCode = sellingCode;
	}

	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
}
