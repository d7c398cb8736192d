/*
 * Collects the display values for one line of a transaction, together with its tax codes and the
 * discounts applied to it. newDiscount creates a discount linked back to this line and appends it,
 * and accept walks the line and then its discounts, so a visitor sees a line before any of its
 * discounts. Money values come back at two decimal places and tax codes as one space-separated
 * string.
 */
package com.cytelin.v21.star2.service.viewtransaction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TransactionLineVO implements Serializable, TransactionElement {
	private final Set<String> taxCodes = new HashSet<String>();
	private String description;
	private Boolean keyed;
	private String product;
	private BigDecimal quantity;
	private String reason;
	private BigDecimal salesValue;
	private BigDecimal sequenceNumber;
	private BigDecimal unitPrice;
	private Boolean voided;
	private final List<TransactionLineDiscountVO> discounts = new ArrayList<TransactionLineDiscountVO>();

	public String getDescription() {
		return description;
	}

	public Boolean getKeyed() {
		return keyed;
	}

	public String getProduct() {
		return product;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public String getReason() {
		return reason;
	}

	public BigDecimal getSalesValue() {
		// Same two-decimal scaling as getUnitPrice: 2.5 becomes 2.50, while a value such as 2.505
		// throws ArithmeticException because no rounding mode is given.
		return (salesValue == null) ? null : salesValue.setScale(2);
	}

	public BigDecimal getSequenceNumber() {
		return sequenceNumber;
	}

	public String getTaxCodes() {
		// Joins the codes with single spaces and trims the trailing one; HashSet order is
		// unspecified, so codes A and B may give "A B" or "B A", and no codes give an empty
		// string.
		StringBuffer taxBuffer = new StringBuffer();
		for (String taxCode : taxCodes) {
			taxBuffer.append(taxCode).append(" ");
		}
		return taxBuffer.toString().trim();
	}

	public BigDecimal getUnitPrice() {
		return (unitPrice == null) ? null : unitPrice.setScale(2);
	}

	public Boolean getVoided() {
		return voided;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setKeyed(Boolean keyed) {
		this.keyed = keyed;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSalesValue(BigDecimal salesValue) {
		this.salesValue = salesValue;
	}

	public void setSequenceNumber(BigDecimal sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setVoided(Boolean voided) {
		this.voided = voided;
	}

	public List<TransactionLineDiscountVO> getDiscounts() {
		// Returns the live list, so changes made through it alter what accept visits.
		return discounts;
	}

	public void addTaxCode(String taxCode) {
		// Null codes are skipped, and because the store is a set, adding the same code twice keeps
		// one copy.
		if (taxCode != null) {
			taxCodes.add(taxCode);
		}
	}

	public TransactionLineDiscountVO newDiscount() {
		// Passing this line lets the discount report this line's sequence number; appending keeps
		// discounts in creation order for accept.
		final TransactionLineDiscountVO discount = new TransactionLineDiscountVO(this);
		discounts.add(discount);
		return discount;
	}

	public void accept(TransactionElementVisitor visitor) {
		visitor.visit(this);

		// Discounts are visited after the line itself and in list order.
		for (TransactionLineDiscountVO discount : discounts) {
			discount.accept(visitor);
		}
	}

	/**
	 * Clear existing tax codes.
	 */
	public void clearTaxCode() {
		if (taxCodes != null) {
			taxCodes.clear();
		}
	}

}
