/*
 * Setters for wastage: one condition and one category, with no location or date setter.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public interface IWastageStockMovement extends IStockMovementRequest
{
    void setCondition(final IValidationCode condition);

    void setCategory(final IValidationCode category);
}
