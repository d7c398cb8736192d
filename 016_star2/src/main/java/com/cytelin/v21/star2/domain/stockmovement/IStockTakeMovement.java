/*
 * Setters for a stock take: one location, category and condition, plus a transaction date. It has
 * no from and to pairs.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.util.Date;

public interface IStockTakeMovement extends IStockMovementRequest
{
    void setLocation(final ILocation location);

    void setCategory(final IValidationCode category);

    void setCondition(final IValidationCode condition);

    void setTransactionDate(final Date date);
}
