/*
 * Struts form holding one goods-in entry as plain strings: its goods-in header and delivery keys,
 * supplier code, delivery note number, order number and the delivery date as text.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class PDTGoodsInView extends BaseValidatorView {

	private String goodsInHeaderPrimaryKey;
	private String deliveryPrimaryKey;
	private String supplierCode;
	private String deliveryNoteNumber;
	private String deliveryDate;
	private String orderNumber;
	
	public String getGoodsInHeaderPrimaryKey() {
		return goodsInHeaderPrimaryKey;
	}
	public void setGoodsInHeaderPrimaryKey(String goodsInHeaderPrimaryKey) {
		this.goodsInHeaderPrimaryKey = goodsInHeaderPrimaryKey;
	}
	public String getDeliveryPrimaryKey() {
		return deliveryPrimaryKey;
	}
	public void setDeliveryPrimaryKey(String deliveryPrimaryKey) {
		this.deliveryPrimaryKey = deliveryPrimaryKey;
	}
	public String getSupplierCode() {
		return supplierCode;
	}
	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}
	public String getDeliveryNoteNumber() {
		return deliveryNoteNumber;
	}
	public void setDeliveryNoteNumber(String deliveryNoteNumber) {
		this.deliveryNoteNumber = deliveryNoteNumber;
	}
	
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	
	/**
	 * Blanks the four entry fields to empty strings rather than null, and leaves both primary keys
	 * as they were, so an entry can be cleared while it keeps pointing at the same records.
	 */
	public void resetView() {

		supplierCode = "";
		deliveryNoteNumber = "";
		deliveryDate = "";
		orderNumber = "";
		
	}
	
}
