/*
 * Adds running-total arithmetic, an owner code and a reporting-unit quantity to the persisted
 * stock position fields of StockPositionBase. Quantity changes are also posted to the movement
 * record for the given movement type, which the base class looks up or creates, while value
 * changes touch only the total.
 */
package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.stockPositionMovement.IStockPositionMovement;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class StockPosition
extends StockPositionBase
implements IStockPosition {

  public StockPosition() {
  }

  /**
   * Only owner key type 1 yields a code, taken from the location org unit; any other type returns
   * null.
   */
  public String getOwnerCode() throws BOException {
    String ownerCode = null;
    if (getOwnerKeyType() == 1) {
      return getLocationOrgUnit().getCode();
    }
    return ownerCode;
  }

  /**
   * A null quantity returns null before the product is loaded; otherwise the stock quantity is
   * converted into the product's stock reporting unit.
   */
  public BigDecimal getQuantityStockReporting() throws BOException {
    if (getQuantity() == null) {
      return null;
    }
    return getProduct().getUnomConverter().convertFromStockQuantity(getQuantity(), getProduct().getStockReportingUnit());
  }

  /**
   * Keeps the highest stock movement id seen so far.
   */
  public void setStockMovementIdValue(BigDecimal keyValue) {
    if (keyValue == null) {
      return;
    }
    if (super.getStockMovementId() == null) {
      setStockMovementId(new SimplePrimaryKey(keyValue));
    } else {
      ((SimplePrimaryKey) super.getStockMovementId()).getId();
      // The stored key must be a SimplePrimaryKey. Example: stored 10 with key 12 becomes 12; key
      // 8 keeps 10.
      if (((SimplePrimaryKey) super.getStockMovementId()).getId().compareTo(keyValue) < 0) {
        setStockMovementId(new SimplePrimaryKey(keyValue));
      }

    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#addValue(java.math.BigDecimal)
   */
  public BigDecimal addValue(BigDecimal value) {
    // A null total counts as zero: adding 5 to null gives 5; a null argument returns the total
    // unchanged.
    if (value == null)
      return getValue();

    if (getValue() == null)
      setValue(value);
    else
      setValue(getValue().add(value));

    return getValue();
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#addQuantity(java.math.BigDecimal,
   *  com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public BigDecimal addQuantity(BigDecimal quantity, PrimaryKey movementType) throws BOException {
    if (quantity == null)
      return getQuantity();

    if (getQuantity() == null)
      setQuantity(quantity);
    else
      setQuantity(getQuantity().add(quantity));
    // The total is already updated here, so if this lookup throws it keeps the new amount; the
    // movement is created at zero when absent.
    IStockPositionMovement mvmnt = getStockPositionMovement(movementType, true);
    mvmnt.addQuantity(quantity);
    return getQuantity();
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#subtractValue(java.math.BigDecimal)
   */
  public BigDecimal subtractValue(BigDecimal value) {
    if (value == null)
      return getValue();

    // Subtracting 4 from a null total gives -4.
    if (getValue() == null)
      setValue(value.negate());
    else
      setValue(getValue().subtract(value));

    return getValue();
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.IStockPosition#subtractQuantity(java.math.BigDecimal,
   *  com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public BigDecimal subtractQuantity(BigDecimal quantity, PrimaryKey movementType) throws BOException {
    if (quantity == null)
      return getQuantity();

    if (getQuantity() == null)
      setQuantity(quantity.negate());
    else
      setQuantity(getQuantity().subtract(quantity));
    IStockPositionMovement mvmnt = getStockPositionMovement(movementType, true);
    mvmnt.subtractQuantity(quantity);
    return getQuantity();
  }
}
