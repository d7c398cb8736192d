/*
 * Mutable holder for one goods-in search result; each field is a String stored and returned
 * unchanged, the date included, which is not parsed here.
 */
package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * One goods-in note found by a goods-in search.
 */
public class GoodsInSearchDTO implements IDTO {
	/**
	 * Null until set; nothing here checks that the key is present or unique.
	 */
	private String primaryKey;
	private String deliveryNoteNumber;
	private String date;
	private String supplierCode;

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getDeliveryNoteNumber() {
		return deliveryNoteNumber;
	}

	public void setDeliveryNoteNumber(String deliveryNoteNumber) {
		this.deliveryNoteNumber = deliveryNoteNumber;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}
}
