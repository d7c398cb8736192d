/*
 * Correction movement request with no logic of its own. The from and to location setters that
 * ICorrectionMovement requires come from StockMovementRequest.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;

public class CorrectionMovement extends StockMovementRequest implements ICorrectionMovement
{
    /**
     * Passes all five values to the superclass unchanged.
     */
    public CorrectionMovement(
            final int movementType,
            final IProduct product,
            final IOrganisationalUnit organisationalUnit,
            final IQuantity quantity,
            final IUser user)
    {
        super(movementType, product, organisationalUnit, quantity, user);
    }
}
