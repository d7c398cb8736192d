/*
 * Setters for a category change: one location and one condition, plus separate category from and
 * to values, the only pair that may differ.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public interface ICategoryChangeMovement extends IStockMovementRequest
{
     void setLocation(final ILocation location);

    void setCondition(final IValidationCode condition);

    void setCategoryFrom(final IValidationCode category);

    void setCategoryTo(final IValidationCode category);
}
