/*
 * Hands out the IStockPositionMovementDAO implementation by asking the shared DomainFactory for
 * the instance registered under that interface.
 */
package com.cytelin.v21.star.persistence.stockPositionMovement;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class StockPositionMovementDAOHome
{
    public static IStockPositionMovementDAO create()
    {
        DomainFactory factory = DomainFactory.getInstance();
        return (IStockPositionMovementDAO) factory.getInstance(IStockPositionMovementDAO.class);
    }
}
