package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Find a DW Product Stock Movement
 */
public class DwProductStockMovementHome
{
    /**
     * Create an empty stock move
     *
     * @return a stock move
     */
    public static IDwProductStockMovement create()
    {
        // Built through ObjectFactory with DwProductStockMovement named as the class, and returned
        // as the interface.
        return (IDwProductStockMovement) ObjectFactory.getInstance().getInstance(IDwProductStockMovement.class,
                                                                                 DwProductStockMovement.class);
    }
}
