/*
 * Setters for a condition change: one location and one category, plus separate condition from and
 * to values, the only pair that may differ.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public interface IConditionChangeMovement extends IStockMovementRequest
{
     void setLocation(final ILocation location);

    void setCategory(final IValidationCode category);

    void setConditionFrom(final IValidationCode condition);

    void setConditionTo(final IValidationCode condition);
}
