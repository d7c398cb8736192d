/*
 * Setters for a delivery note movement: one condition, category and location, plus the supplying
 * ISupplier, a total cost, an int document type and a transaction date. Only the from-side
 * supplier has a setter, although IStockMovementRequestPI also reads a supplier to.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.math.BigDecimal;
import java.util.Date;

public interface IDeliveryNoteMovement extends IStockMovementRequest
{
    void setCondition(final IValidationCode condition);

    void setCategory(final IValidationCode category);

    void setTotalCost(final BigDecimal totalCost);

    void setLocation(final ILocation location);

    void setDocumentType(final int documentType);

    void setTransactionDate(final Date transactionDate);

    void setSupplierFrom(final ISupplier supplierFrom);
}
