/*
 * Holds one sale line as a mutable bean: sequence number, PLU and SKU codes, description, price
 * and quantity, each with a getter and setter that store values unchecked.
 */
package com.cytelin.v21.hht.data;

import java.math.BigDecimal;

/**
 * One line of a queue-busting sale.
 */
public class SaleLine {
	/**
	 * Stays 0 until set.
	 */
	private int sequenceNo;
	private String PLU;
	private String SKU;
	private String description;
	/**
	 * BigDecimal keeps prices exact in decimal; it is null until set.
	 */
	private BigDecimal price;
	/**
	 * Stays 0 until set.
	 */
	private int quantity;

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getPLU() {
		return PLU;
	}

	public void setPLU(String PLU) {
		this.PLU = PLU;
	}

	public String getSKU() {
		return SKU;
	}

	public void setSKU(String SKU) {
		this.SKU = SKU;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
