/*
 * Resolves a movement type constant to the primary key of its stock movement type through the
 * stock movement manager, turning remote and jack business errors into the framework BOException.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Helper methods
 */
class StockMovementUtilities
{

    private StockMovementUtilities()
    {
        // Private constructor
    }

    static PrimaryKey getMovementType(ITransactionContext context, int movementType)
    throws BOException
    {
        try
        {
            IStockMovementType dto =
                StockMovementManagerHome.create().fetchMovementTypeByConstant(movementType);
            // A constant with no matching type gives null rather than an exception;
            // setMovementTypeConstant turns that null into StockUpdateException.
            if (dto == null)
            {
                return null;
            }
            else
            {
                return dto.getPrimaryKey();
            }
        }
        catch (RemoteException ex)
        {
            // RemoteException is wrapped with a message, while the jack BOException goes through
            // BOException.wrapJackBOException instead.
            throw new BOException("Error getting movement type", ex);
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
    }
}
