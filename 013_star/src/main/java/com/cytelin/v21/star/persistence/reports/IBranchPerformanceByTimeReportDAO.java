package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for BranchPerformanceByTimeReport
 * 
 * 
 */

public interface IBranchPerformanceByTimeReportDAO extends IDbDAO {

    /**
     * Fetches the data for the report
     * 
     */
    public RecordBlock findAll(ITransactionContext inContext,
            String inFromOrguCode, String inToOrguCode, String inFromDate,
            String inToDate, int inStart, int inNumber) throws PersistenceException;
    
}
