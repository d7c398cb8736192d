/*
 * Point-of-sale sale request with no logic of its own. Its date, selling price and location
 * setters are inherited from StockMovementRequest.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;

public class PosSaleStockMovement extends StockMovementRequest implements IPosSaleStockMovement
{
    /**
     * Forwards all five constructor values to the superclass unchanged.
     */
    public PosSaleStockMovement(
            final int movementType,
            final IProduct product,
            final IOrganisationalUnit organisationalUnit,
            final IQuantity quantity,
            final IUser user)
    {
        super(movementType, product, organisationalUnit, quantity, user);
    }

}
