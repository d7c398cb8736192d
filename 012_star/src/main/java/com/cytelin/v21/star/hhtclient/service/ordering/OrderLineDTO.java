/*
 * Mutable holder for one order line; every value, quantity and case size included, is kept as the
 * String it was set with, so callers parse numbers themselves and see null for any field never
 * set.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * One line of a supplier order, as raw text from the reply.
 */
public class OrderLineDTO implements IDTO {
	private String primaryKey;
	private String productCode;
	private String productDescription;
	private String supplierCode;
	/**
	 * Text, not a number: a value such as "12" must be parsed by the caller, and an empty or
	 * non-numeric string is stored without complaint.
	 */
	private String quantity;
	/**
	 * Also text; no check ties it to the quantity.
	 */
	private String selectedCaseSize;

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getSelectedCaseSize() {
		return selectedCaseSize;
	}

	public void setSelectedCaseSize(String selectedCaseSize) {
		this.selectedCaseSize = selectedCaseSize;
	}
}
