/*
 * Returns the IStockMoveDAO that DomainFactory gives for the interface class, cast to that
 * interface.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class StockMoveDAOHome
{

    public static IStockMoveDAO create()
    {
        // The result of this call is discarded. The DAO comes only from the class-based lookup on
        // the next line.
        DomainFactory.getInstance();
        return (IStockMoveDAO) DomainFactory.getInstance(IStockMoveDAO.class);
    }

}
