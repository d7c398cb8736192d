/*
 * Setters for a point-of-sale sale: transaction date, selling price and one location, with no
 * transaction number setter.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;

import java.math.BigDecimal;
import java.util.Date;

public interface IPosSaleStockMovement extends IStockMovementRequest
{

    void setTransactionDate(final Date transactionDate);

    void setSellingPrice(final BigDecimal sellingPrice);

    void setLocation(final ILocation location);
}
