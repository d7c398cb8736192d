/*
 * Business exception for an order whose value falls short; it carries the caller's message and the
 * minimum order value for display.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

public class InsufficientOrderValueException extends BOException {

  BigDecimal minimumOrderValue;

  public InsufficientOrderValueException(String msg, BigDecimal minimumOrderValue) {
    super(msg);
    this.minimumOrderValue = minimumOrderValue;
  }

  public BigDecimal getMinimumOrderValue() {
    return minimumOrderValue;
  }

}
