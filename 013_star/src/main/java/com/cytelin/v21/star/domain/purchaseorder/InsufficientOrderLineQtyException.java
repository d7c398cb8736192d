/*
 * Business exception for an order line whose quantity is below a minimum; it carries the product,
 * the quantity asked for and the minimum so that a handler can report them.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

public class InsufficientOrderLineQtyException extends BOException {

  private BigDecimal orderQuantity;
  private BigDecimal minQuantity;
  private IProduct product;

  public InsufficientOrderLineQtyException(IProduct product, BigDecimal orderQuantity, BigDecimal minQuantity) {
    // The message is fixed; the figures are read through the getters.
    super("Insufficient Quantity Specified");
    this.orderQuantity = orderQuantity;
    this.product = product;
    this.minQuantity = minQuantity;
  }

  public BigDecimal getOrderQuantity() {
    return orderQuantity;
  }

  public IProduct getProduct() {
    return product;
  }
  
  public BigDecimal getMinQuantity() {
    return minQuantity;
  }
}
