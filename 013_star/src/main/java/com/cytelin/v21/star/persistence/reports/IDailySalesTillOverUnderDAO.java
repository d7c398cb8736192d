package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for DailySalesTillOverUnder
 * 
 * 
 */

public interface IDailySalesTillOverUnderDAO extends IDbDAO {

    /**
     * Fetches the data for the report
     * 
     */
    public RecordBlock fetchTillDetail(ITransactionContext inContext,
            String inFromTillCode, String inToTillCode,
            String inFromStoreCode,
            String inToStoreCode, int inStart,
            PrimaryKey inTill1, PrimaryKey inTill2, int inStart2,
            int inNumber) throws PersistenceException;
    
}
