/*
 * Setters shared by every movement request interface in this package: reason, document reference
 * and document line number, plus a getter for the quantity.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.stock.IQuantity;

import java.math.BigDecimal;

public interface IStockMovementRequest
{
    void setReason(final IReason reason);

    void setDocumentReference(final String documentReference);

    void setDocumentLineNumber(final BigDecimal documentLineNumber);

    IQuantity getQuantity();
}
