/*
 * Stock movement request for a category change that holds the condition fixed, so only the
 * category may differ between the from and to sides.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

public class CategoryChangeMovement extends StockMovementRequest implements ICategoryChangeMovement
{
    public CategoryChangeMovement(
            final int movementType,
            final IProduct product,
            final IOrganisationalUnit organisationalUnit,
            final IQuantity quantity,
            final IUser user)
    {
        super(movementType, product, organisationalUnit, quantity, user);
    }

    /**
     * One condition code goes to both setConditionFrom and setConditionTo. The category pair is
     * left to setters inherited from StockMovementRequest.
     */
    @Override
    public void setCondition(final IValidationCode condition)
    {
        setConditionFrom(condition);
        setConditionTo(condition);
    }
}
