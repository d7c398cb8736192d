package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for DailySalesTransactionAdjustmentDAO
 * 
 * 
 */

public interface IDailySalesTransactionAdjustmentDAO extends IDbDAO {

    /**
     * Fetches the data for the report
     * 
     */
    public RecordBlock fetchTransactionAdjustments(
            ITransactionContext inContext,
            String inFromDate, String inToDate, String inStoreCode, int inStart,
            int inNumber) throws PersistenceException;

}
