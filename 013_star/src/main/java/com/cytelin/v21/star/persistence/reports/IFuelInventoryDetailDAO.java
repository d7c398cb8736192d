package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * The method doc mentions only a date key, but the call also takes a site key, string start and
 * end dates, and startIndex/blockSize for paging.
 */
public interface IFuelInventoryDetailDAO extends IDbDAO
{
   /**
    * Retrieves a RecordBlock containing all the fuel inventory reconciliation Records filtered by date key
    *
    * @param tc the <code>ITransactionContext</code>
    * @return a <code>RecordBlock</code>
    * @throws <code>PersistenceException</code>
    */
   RecordBlock fetchDetailInfo(ITransactionContext tc, PrimaryKey siteKey, String startDate, String endDate, int startIndex, int blockSize) throws PersistenceException;

}
