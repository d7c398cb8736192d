/*
 * Holds one stock movement summary row as a plain mutable value object implementing
 * ISPMoveSummaryDTO. Each property is a package-visible field with a getter that returns it
 * unchanged and a setter that overwrites it. No method validates, converts or derives anything, so
 * whatever a setter receives, null included, is what the matching getter later returns. Unset
 * fields keep Java defaults: the three int fields read 0 and every object field reads null.
 * SPMoveSummary extends this class to expose it as ISPMoveSummary, and SMoveSummaryHome obtains
 * instances through ObjectFactory.
 */
package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Base implementation of the ISPMoveSummary interface.
 * 
 * @see ISPMoveSummary
 */
public class SPMoveSummaryBase implements ISPMoveSummaryDTO{
  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getAccountingMethod()
   */
  public int getAccountingMethod() {
    // Reads 0 when setAccountingMethod was never called, so a default cannot be told apart from an
    // explicit 0.
    return accountingMethod;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getCategoryFrom()
   */
  public BigDecimal getCategoryFrom() {
    // Category is held as a BigDecimal value, unlike the location, unit and currency ends, which
    // are PrimaryKey references. It is null until set.
    return categoryFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getCategoryTo()
   */
  public BigDecimal getCategoryTo() {
    return categoryTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getConditionFrom()
   */
  public BigDecimal getConditionFrom() {
    // Condition is stored as a BigDecimal like category, and is null until setConditionFrom runs.
    return conditionFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getConditionTo()
   */
  public BigDecimal getConditionTo() {
    return conditionTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getCostPrice()
   */
  public BigDecimal getCostPrice() {
    // Null when unset, so callers doing arithmetic on the cost price must handle that case
    // themselves.
    return costPrice;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getCurrencyFrom()
   */
  public PrimaryKey getCurrencyFrom() {
    // Returns the stored PrimaryKey reference itself, so the caller and this summary share the
    // same instance.
    return currencyFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getCurrencyTo()
   */
  public PrimaryKey getCurrencyTo() {
    return currencyTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getLocationFrom()
   */
  public PrimaryKey getLocationFrom() {
    // The from and to locations are independent fields, and nothing requires them to differ or
    // both to be set.
    return locationFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getLocationTo()
   */
  public PrimaryKey getLocationTo() {
    return locationTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getMovementType()
   */
  public PrimaryKey getMovementType() {
    return movementType;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getOrguIdFrom()
   */
  public PrimaryKey getOrguIdFrom() {
    // Null until setOrguIdFrom runs; no lookup of the organisational unit happens here.
    return orguIdFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getOrguIdTo()
   */
  public PrimaryKey getOrguIdTo() {
    return orguIdTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getOwnerType()
   */
  public int getOwnerType() {
    // Reads 0 when never set, in the same way as the other int fields.
    return ownerType;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getProdKey()
   */
  public PrimaryKey getProdKey() {
    return prodKey;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getQuantity()
   */
  public BigDecimal getQuantity() {
    // Returned exactly as stored. No conversion against unomFrom or unomTo is done in this class.
    return quantity;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getUnomFrom()
   */
  public PrimaryKey getUnomFrom() {
    return unomFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getUnomTo()
   */
  public PrimaryKey getUnomTo() {
    return unomTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getValue()
   */
  public BigDecimal getValue() {
    // Value, quantity and costPrice are set independently, and no method keeps any arithmetic
    // relation between them.
    return value;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getOwnerKey()
   */
  public PrimaryKey getOwnerKey() {
    return ownerKey;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getMovementId()
   */
  public BigDecimal getMovementId() {
    // Null until setMovementId runs. The id is a BigDecimal, not a PrimaryKey.
    return movementId;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getRowCount()
   */
  public BigDecimal getRowCount() {
    // Null until setRowCount is called; the class never counts rows itself.
    return rowCount;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getMovementTypeConstant()
   */
  public int getMovementTypeConstant() {
    // Held separately from the movementType key, and nothing here keeps the constant and the key
    // in step.
    return movementTypeConstant;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getMovementDate()
   */
  public Date getMovementDate() {
    // Returns the stored Date object, not a copy, so changing the result also changes this
    // summary's movement date.
    return movementDate;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#getTransactionDate()
   */
  public Date getTransactionDate() {
    // Shares the stored Date instance with the caller, as getMovementDate does.
    return transactionDate;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setValue(java.math.BigDecimal)
   */
  public void setValue(BigDecimal value) {
    // Stored with no null check and no rescaling, so a BigDecimal's scale, such as 2.50 against
    // 2.5, is kept as given.
    this.value = value;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setUnomFrom(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setUnomFrom(PrimaryKey unomFrom) {
    // Accepts null. The unit keys are only held here and are never applied to quantity.
    this.unomFrom = unomFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setUnomTo(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setUnomTo(PrimaryKey unomTo) {
    this.unomTo = unomTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setQuantity(java.math.BigDecimal)
   */
  public void setQuantity(BigDecimal quantity) {
    // No sign or range check, so negative and zero quantities are kept as given.
    this.quantity = quantity;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setProdKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setProdKey(PrimaryKey prodKey) {
    // Overwrites any earlier product key, and a null argument clears it.
    this.prodKey = prodKey;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setOwnerType(int)
   */
  public void setOwnerType(int ownerType) {
    // Any int is accepted; the value is not checked against a list of owner types.
    this.ownerType = ownerType;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setOrguIdTo(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setOrguIdTo(PrimaryKey orguIdTo) {
    this.orguIdTo = orguIdTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setOrguIdFrom(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setOrguIdFrom(PrimaryKey orguIdFrom) {
    this.orguIdFrom = orguIdFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setMovementType(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setMovementType(PrimaryKey movementType) {
    // Setting the key does not update movementTypeConstant, and setting the constant does not
    // update the key.
    this.movementType = movementType;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setLocationTo(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setLocationTo(PrimaryKey locationTo) {
    this.locationTo = locationTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setLocationFrom(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setLocationFrom(PrimaryKey locationFrom) {
    this.locationFrom = locationFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setCurrencyTo(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setCurrencyTo(PrimaryKey currencyTo) {
    this.currencyTo = currencyTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setCurrencyFrom(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setCurrencyFrom(PrimaryKey currencyFrom) {
    // Stores the reference as passed, so the caller and this object share the same PrimaryKey.
    this.currencyFrom = currencyFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setCostPrice(java.math.BigDecimal)
   */
  public void setCostPrice(BigDecimal costPrice) {
    this.costPrice = costPrice;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setConditionTo(java.math.BigDecimal)
   */
  public void setConditionTo(BigDecimal conditionTo) {
    this.conditionTo = conditionTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setConditionFrom(java.math.BigDecimal)
   */
  public void setConditionFrom(BigDecimal conditionFrom) {
    // Any BigDecimal, null included, is accepted without lookup or validation.
    this.conditionFrom = conditionFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setCategoryTo(java.math.BigDecimal)
   */
  public void setCategoryTo(BigDecimal categoryTo) {
    this.categoryTo = categoryTo;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setCategoryFrom(java.math.BigDecimal)
   */
  public void setCategoryFrom(BigDecimal categoryFrom) {
    this.categoryFrom = categoryFrom;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setAccountingMethod(int)
   */
  public void setAccountingMethod(int accountingMethod) {
    // Any int is accepted, and there is no range check on the accounting method code.
    this.accountingMethod = accountingMethod;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setOwnerKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public void setOwnerKey(PrimaryKey ownerKey) {
    // Overwrites the owner key with no check against ownerType, so the two can be set in either
    // order or left inconsistent.
    this.ownerKey = ownerKey;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setMovementId(java.math.BigDecimal)
   */
  public void setMovementId(BigDecimal movementId) {
    this.movementId = movementId;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setRowCount(java.math.BigDecimal)
   */
  public void setRowCount(BigDecimal rowCount) {
    // Accepts null or any value; nothing compares it with the number of rows actually held.
    this.rowCount = rowCount;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setMovementTypeConstant(int)
   */
  public void setMovementTypeConstant(int movementTypeConstant) {
    // The int is stored alone, and movementType is left unchanged.
    this.movementTypeConstant = movementTypeConstant;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setMovementDate(java.util.Date)
   */
  public void setMovementDate(Date movementDate) {
    // Keeps a reference to the caller's Date, so later changes the caller makes to that object
    // show through getMovementDate.
    this.movementDate = movementDate;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO#setTransactionDate(java.util.Date)
   */
  public void setTransactionDate(Date transactionDate) {
    // Keeps a reference to the caller's Date in the same way as setMovementDate, and null is
    // accepted.
    this.transactionDate = transactionDate;
  }

  /** Accounting method */
  int accountingMethod;
  /** The ORG ID from */
  PrimaryKey orguIdFrom;
  /** The ORG ID to */
  PrimaryKey orguIdTo;
  /** The Loact from */
  PrimaryKey locationFrom;
  /** The Loact to */
  PrimaryKey locationTo;
  /** The UNOM from */
  PrimaryKey unomFrom;
  /** The UNOM to */
  PrimaryKey unomTo;
  /** Owner key */
  PrimaryKey ownerKey;
  /** The Cat from */
  BigDecimal categoryFrom;
  /** The Cat to */
  BigDecimal categoryTo;
  /** The COND from */
  BigDecimal conditionFrom;
  /** The COND to */
  BigDecimal conditionTo;
  /** Currency from */
  PrimaryKey currencyFrom;
  /** Currency to */
  PrimaryKey currencyTo;
  /** Cost price */
  BigDecimal costPrice;
  /** Movement ID */
  BigDecimal movementId;
  /** MovementType */
  PrimaryKey movementType;
  /** prodKey */
  PrimaryKey prodKey;
  /** qty */
  BigDecimal quantity;
  /** ownerType */
  int ownerType;
  /** Value */
  BigDecimal value;
  /** Movement Type Constant */
  int movementTypeConstant;
  /** Movement Date */
  Date movementDate;
  /** Transaction date */
  Date transactionDate;
  /** Number of records */
  BigDecimal rowCount;
}
