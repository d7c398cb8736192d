/*
 * Stock adjustment request that pins nothing. Unlike the category, condition and delivery note
 * classes, it overrides no setter, so each from and to pair is set on its own.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;

public class StockAdjustmentMovement extends StockMovementRequest implements IStockAdjustmentMovement
{
    /**
     * Forwards all five constructor values to the superclass unchanged.
     */
    public StockAdjustmentMovement(
            final int movementType,
            final IProduct product,
            final IOrganisationalUnit organisationalUnit,
            final IQuantity quantity,
            final IUser user)
    {
        super(movementType, product, organisationalUnit, quantity, user);
    }
}
