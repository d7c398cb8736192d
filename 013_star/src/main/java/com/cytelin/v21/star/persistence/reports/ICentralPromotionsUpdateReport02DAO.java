package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for CentralPromotionsUpdateReport02
 * 
 * 
 */

public interface ICentralPromotionsUpdateReport02DAO extends IDbDAO {

    /**
     * Fetches the data for the report
     * 
     */
    public RecordBlock fetchCurrentPromotions(
            ITransactionContext inContext,
            int inStart, int inNumber)
            throws PersistenceException;
    
}
