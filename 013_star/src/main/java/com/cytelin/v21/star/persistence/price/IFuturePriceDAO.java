package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Future Price DAO Interface.
 *
 * 
 */
public interface IFuturePriceDAO extends IDbDAO {

    /**
     * DAO fetch the future prices for the given price control
     *
     * @param context      transaction context
     * @param priceControlPrimaryKey primary key of the price control object
     * @param startRow
     * @param rowCount
     * @return RecordBlock of future prices
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *          on exception
     */
    RecordBlock findByPriceControlID(ITransactionContext context, PrimaryKey priceControlPrimaryKey, int startRow, int rowCount) throws PersistenceException;

    /**
     * finds BE prices for the provided primary key
     *
     * @param context      transaction context
     * @param pk primary key the futureprice BE
     * @return FuturePriceDTO
     * @throws PersistenceException
     */
    FuturePriceDTO findByPrimaryKey(ITransactionContext context, PrimaryKey pk) throws PersistenceException;
}
