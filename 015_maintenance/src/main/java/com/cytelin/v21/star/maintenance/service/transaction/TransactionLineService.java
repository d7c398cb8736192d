/*
 * Fetches one page of lines for a single transaction, identified by company, store, till and
 * transaction id. Each call gets a new ITransactionLine from TransactionLineHome.create() and
 * delegates to it. A BOException or RemoteException is logged and then rethrown unchanged.
 */
package com.cytelin.v21.star.maintenance.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.ITransactionLine;
import com.cytelin.v21.star.domain.transaction.TransactionLineHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class TransactionLineService extends BusinessObject implements
        ITransactionLineService {
    /**
     * The constructor does nothing of its own, so any setup comes from the BusinessObject
     * constructor.
     */
    public TransactionLineService() throws BOException, RemoteException {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.maintenance.service.transaction.ITransactionLineService#fetchByTransaction(java.lang.String,
     *      java.lang.String, java.lang.String, java.math.BigDecimal,
     *      int, int)
     */
    public RecordBlock fetchByTransaction(String companyCode, String storeCode,
            String tillId, BigDecimal transactionId, int startRecord,
            int blockSize) throws BOException, RemoteException {
        RecordBlock rb = null;
        // The home is created inside the try, so a failure to create it is logged as well.
        try {
            ITransactionLine home = TransactionLineHome.create();
            // The BigDecimal id and the paging values are passed through without checks.
            rb = home.fetchByTransaction(companyCode, storeCode, tillId,
                    transactionId, startRecord, blockSize);
        } catch (BOException be) {
            log.error("Error finding suspended transactions", be);
            // The same exception object is rethrown, so callers never receive the null that rb
            // starts with.
            throw be;
        } catch (RemoteException re) {
            log.error("Error finding suspended transactions", re);
            throw re;
        }
        return rb;
    }

}
