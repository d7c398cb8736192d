package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * StockCard DAO.
 *
 */
public interface IStockCardDAO extends IDbDAO {

    /**
     * fetchSupplierInfo performs fetches supply information between the date ranges.
     *
     * @param txContext - ITransaction Context for connections
     * @returns RecordBlock Containing StockCard Objects
     * @throws PersistenceException
     */

    public RecordBlock fetchSupplierInfo(ITransactionContext txContext, PrimaryKey pKey1, PrimaryKey pKey2, String from, String to,
                    PrimaryKey pKey3, PrimaryKey pKey4, int fromPeriod, int toPeriod)
                                    throws PersistenceException;

}
