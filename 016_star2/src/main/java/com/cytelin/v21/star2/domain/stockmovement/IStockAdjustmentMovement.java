/*
 * The broadest setter set here: category, condition and location each come as separate from and to
 * values. Nothing is pinned, so a single adjustment can alter all three.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public interface IStockAdjustmentMovement extends IStockMovementRequest
{
    void setCategoryFrom(final IValidationCode category);

    void setCategoryTo(final IValidationCode category);

    void setConditionFrom(final IValidationCode condition);

    void setConditionTo(final IValidationCode condition);

    void setLocationFrom(final ILocation location);

    void setLocationTo(final ILocation location);
}
