/*
 * Holds one order line: its own key, a second key stored in orderId, a line number, quantity,
 * selling code, product description and lock count, each paired with an old_ copy. Each
 * current-value setter passes the prior and new value to the inherited setModified before storing
 * the new one. The setOld setters only assign and do not touch modification tracking. equals and
 * hashCode look at current values only and ignore old copies and persistence flags. toString
 * prints each value with its old copy, followed by the action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.math.BigInteger;

public class OrderLineDTO extends PersistenceEntityImpl {

	// Attributes
	protected SimplePrimaryKey primaryKey;
	/**
	 * The old_ fields hold a second copy of each value and are changed only through the matching
	 * setOld setters.
	 */
	protected SimplePrimaryKey old_primaryKey;
	/**
	 * orderId is a separate SimplePrimaryKey from the line's own primaryKey.
	 */
	protected SimplePrimaryKey orderId;
	protected SimplePrimaryKey old_orderId;
	protected BigInteger orderLineNumber;
	protected BigInteger old_orderLineNumber;
	protected BigDecimal quantity;
	protected BigDecimal old_quantity;
	protected String sellingCode;
	protected String old_sellingCode;
	protected String productDescription;
	protected String old_productDescription;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	// Methods
	OrderLineDTO() throws BOException {

		// Package-private so that instances are obtained through OrderLineDTOHome
	}

	/**
	 * @return PrimaryKey
	 */
	@Override
	public PrimaryKey getPrimaryKey() {

		return primaryKey;
	}

	/**
	 * Setter for PrimaryKey
	 */
	public void setPrimaryKey(PrimaryKey pk) {

		// setModified gets the previous value before the field is overwritten; after the
		// assignment it would compare the new value with itself.
		setModified(primaryKey, pk);
		// A PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException.
		this.primaryKey = (SimplePrimaryKey) pk;
	}

	/**
	 * Getter for old PrimaryKey
	 */
	public PrimaryKey getOldPrimaryKey() {

		return old_primaryKey;
	}

	/**
	 * Setter for old PrimaryKey
	 */
	public void setOldPrimaryKey(PrimaryKey pk) {

		// No setModified call is made, so setting an old value never changes the modified state.
		old_primaryKey = (SimplePrimaryKey) pk;
	}

	/**
	 * @return PrimaryKey
	 */
	public PrimaryKey getOrderId() {

		return orderId;
	}

	/**
	 * Setter for orderId
	 */
	public void setOrderId(PrimaryKey orderId) {

		setModified(this.orderId, orderId);
		// The same cast applies: orderId must be a SimplePrimaryKey or null.
		this.orderId = (SimplePrimaryKey) orderId;
	}

	/**
	 * Getter for old orderId
	 */
	public PrimaryKey getOldOrderId() {

		return old_orderId;
	}

	/**
	 * Setter for old orderId
	 */
	public void setOldOrderId(PrimaryKey orderId) {

		old_orderId = (SimplePrimaryKey) orderId;
	}

	/**
	 * @return orderLineNumber
	 */
	public BigInteger getOrderLineNumber() {

		return orderLineNumber;
	}

	/**
	 * Setter for orderLineNumber
	 */
	public void setOrderLineNumber(BigInteger orderLineNumber) {

		setModified(this.orderLineNumber, orderLineNumber);
		this.orderLineNumber = orderLineNumber;
	}

	/**
	 * Getter for old orderLineNumber
	 */
	public BigInteger getOldOrderLineNumber() {

		return old_orderLineNumber;
	}

	/**
	 * Setter for old orderLineNumber
	 */
	public void setOldOrderLineNumber(BigInteger orderLineNumber) {

		old_orderLineNumber = orderLineNumber;
	}

	/**
	 * @return quantity
	 */
	public BigDecimal getQuantity() {

		return quantity;
	}

	/**
	 * Setter for quantity
	 */
	public void setQuantity(BigDecimal quantity) {

		setModified(this.quantity, quantity);
		this.quantity = quantity;
	}

	/**
	 * Getter for old quantity
	 */
	public BigDecimal getOldQuantity() {

		return old_quantity;
	}

	/**
	 * Setter for old quantity
	 */
	public void setOldQuantity(BigDecimal quantity) {

		old_quantity = quantity;
	}

	/**
	 * @return sellingCode
	 */
	public String getSellingCode() {

		return sellingCode;
	}

	/**
	 * Setter for sellingCode
	 */
	public void setSellingCode(String sellingCode) {

		setModified(this.sellingCode, sellingCode);
		this.sellingCode = sellingCode;
	}

	/**
	 * Getter for old sellingCode
	 */
	public String getOldSellingCode() {

		return old_sellingCode;
	}

	/**
	 * Setter for old sellingCode
	 */
	public void setOldSellingCode(String sellingCode) {

		old_sellingCode = sellingCode;
	}

	/**
	 * @return productDescription
	 */
	public String getProductDescription() {

		return productDescription;
	}

	/**
	 * Setter for productDescription
	 */
	public void setProductDescription(String productDescription) {

		setModified(this.productDescription, productDescription);
		this.productDescription = productDescription;
	}

	/**
	 * Getter for old productDescription
	 */
	public String getOldProductDescription() {

		return old_productDescription;
	}

	/**
	 * Setter for old productDescription
	 */
	public void setOldProductDescription(String productDescription) {

		old_productDescription = productDescription;
	}

	/**
	 * @return lCount
	 */
	public BigDecimal getLCount() {

		return lCount;
	}

	/**
	 * Setter for lCount
	 */
	@Override
	public void setLCount(BigDecimal lCount) {

		// This overrides the superclass setter, so a lock count set through the base type is still
		// tracked by setModified.
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	/**
	 * Getter for old lCount
	 */
	public BigDecimal getOldLCount() {

		return old_lCount;
	}

	/**
	 * Setter for old lCount
	 */
	public void setOldLCount(BigDecimal lCount) {

		old_lCount = lCount;
	}

	/**
	 * debugging tool.
	 */
	@Override
	public String toString() {

		// A new DTO whose fields are all unset prints pairs such as "primaryKey=null (null)".
		final StringBuffer s = new StringBuffer("OrderLineDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(
				getOldPrimaryKey()).append(")");
		s.append(" orderId=").append(getOrderId()).append(" (")
				.append(getOldOrderId()).append(")");
		s.append(" orderLineNumber=").append(getOrderLineNumber()).append(" (")
				.append(getOldOrderLineNumber()).append(")");
		s.append(" quantity=").append(getQuantity()).append(" (").append(
				getOldQuantity()).append(")");
		s.append(" sellingCode=").append(getSellingCode()).append(" (").append(
				getOldSellingCode()).append(")");
		s.append(" productDescription=").append(getProductDescription()).append(" (")
				.append(getOldProductDescription()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount())
				.append(")");
		// The last three entries come from persistence state held by the superclass, not from this
		// class's fields.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();
	}

	/**
	 * Standard hashing function
	 */
	@Override
	public int hashCode() {

		int result;

		// Starts at 1, and for each of the seven current fields computes result = 29 * result +
		// fieldHash, where a null field adds 0. With every field null this gives 29^7 =
		// 17249876309, which wraps to 70007125 in int arithmetic.
		result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (orderId != null ? orderId.hashCode() : 0);
		result = 29 * result
				+ (orderLineNumber != null ? orderLineNumber.hashCode() : 0);
		result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
		result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
		result = 29 * result
				+ (productDescription != null ? productDescription.hashCode() : 0);
		// Old values are left out here, just as in equals, so equal objects always share a hash
		// code.
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

		return result;
	}

	/**
	 * Implementation of equals - compares all current attribute values.
	 */
	@Override
	public boolean equals(Object other) {

		if (this == other)
			return true;

		// Because the check uses instanceof, subclass instances can also pass it.
		if (!(other instanceof OrderLineDTO))
			return false;

		final OrderLineDTO o = (OrderLineDTO) other;

		// Each comparison is null-safe: two nulls match, and a null never matches a non-null
		// value.
		if (!(primaryKey != null ? primaryKey.equals(o.primaryKey)
				: o.primaryKey == null))
			return false;
		if (!(orderId != null ? orderId.equals(o.orderId) : o.orderId == null))
			return false;
		if (!(orderLineNumber != null ? orderLineNumber.equals(o.orderLineNumber)
				: o.orderLineNumber == null))
			return false;
		if (!(quantity != null ? quantity.equals(o.quantity) : o.quantity == null))
			return false;
		if (!(sellingCode != null ? sellingCode.equals(o.sellingCode)
				: o.sellingCode == null))
			return false;
		if (!(productDescription != null ? productDescription.equals(o.productDescription)
				: o.productDescription == null))
			return false;
		// BigDecimal.equals takes scale into account, so lock counts 1.0 and 1.00 are not equal.
		if (!(lCount != null ? lCount.equals(o.lCount) : o.lCount == null))
			return false;

		return true;
	}
}
