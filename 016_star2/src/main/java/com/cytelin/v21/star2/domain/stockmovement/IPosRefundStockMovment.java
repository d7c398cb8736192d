/*
 * Setters for a point-of-sale refund: transaction date, a BigDecimal transaction number, selling
 * price and one location. The transaction number is what sets it apart from the sale contract.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;

import java.math.BigDecimal;
import java.util.Date;

public interface IPosRefundStockMovment extends IStockMovementRequest
{
    void setTransactionDate(final Date transactionDate);

    void setTransactionNumber(final BigDecimal transactionNumber);

    void setSellingPrice(final BigDecimal sellingPrice);

    void setLocation(final ILocation location);
}
