/*
 * Point-of-sale refund request with no logic of its own. Every setter of IPosRefundStockMovment,
 * including transaction number and selling price, is inherited from StockMovementRequest.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.user.IUser;

public class PosRefundStockMovement extends StockMovementRequest implements IPosRefundStockMovment
{
    /**
     * Forwards all five constructor values to the superclass unchanged.
     */
    public PosRefundStockMovement(final int movementType,
                                  final IProduct product,
                                  final IOrganisationalUnit organisationalUnit,
                                  final IQuantity quantity,
                                  final IUser user)
    {
        super(movementType, product, organisationalUnit, quantity, user);
    }

}
