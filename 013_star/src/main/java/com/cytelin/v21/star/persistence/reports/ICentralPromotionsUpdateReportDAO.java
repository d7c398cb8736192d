/*
 * Declares two promotion report queries that share one parameter list: two org unit keys, a date
 * range, a supplier key, two supplier codes and a business area code, then a start position and a
 * count. Each returns a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for CentralPromotionsUpdateReport
 * 
 * 
 */

public interface ICentralPromotionsUpdateReportDAO extends IDbDAO {

    /**
     * Fetches the data for the report
     * 
     */
    public RecordBlock fetchStartingPromotions(
            ITransactionContext inContext,
            PrimaryKey inOrgu1, PrimaryKey inOrgu2,
            String inFromDate, String inToDate, PrimaryKey inSupplierID,
            String inSupplierCode1, String inSupplierCode2,
            String inBusinessAreaCode,
            int inStart, int inNumber)
            throws PersistenceException;
    
    /**
     * Takes the same arguments in the same order as fetchStartingPromotions, so a caller can
     * switch between the two without reordering anything.
     */
    public RecordBlock fetchEndingPromotions(
            ITransactionContext inContext,
            PrimaryKey inOrgu1, PrimaryKey inOrgu2,
            String inFromDate, String inToDate, PrimaryKey inSupplierID,
            String inSupplierCode1, String inSupplierCode2,
            String inBusinessAreaCode,
            int inStart, int inNumber)
            throws PersistenceException;
    
}
