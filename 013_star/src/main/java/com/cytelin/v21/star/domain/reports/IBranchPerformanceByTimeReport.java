package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Both findAll overloads take the same positional String bounds, store then date, each From before
 * To. The second form runs in a transaction context supplied by the caller, and both page by start
 * and blockSize.
 */
public interface IBranchPerformanceByTimeReport extends IDataBusinessObject
{
    /**
     * Find branch performance by time.
     * @param storeFrom the from store code
     * @param storeTo the to store code
     * @param dateFrom the date from
     * @param dateTo the date to
     * @param start the record set in a database to start ( for querying in chunks )
     * @param blockSize the number of records to get
     * @return a record block of Branch Product.
     */
    RecordBlock findAll(String storeFrom, String storeTo, String dateFrom, String dateTo,
            int start, int blockSize) throws BOException, RemoteException;
    
    /**
     * Find branch performance by time.
     * @param transactionContext the context for querying data
     * @param storeFrom the from store code
     * @param storeTo the to store code
     * @param dateFrom the date from
     * @param dateTo the date to
     * @param start the record set in a database to start ( for querying in chunks )
     * @param blockSize the number of records to get
     * @return a record block of Branch Product.
     */
    RecordBlock findAll(ITransactionContext transactionContext, String storeFrom, String storeTo, String dateFrom, String dateTo,
            int start, int blockSize) throws BOException, RemoteException;

}
