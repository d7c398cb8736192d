package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * The method doc names only a start date and org unit key, but callers must also pass an end date,
 * operator and site codes, and startIndex/blockSize paging values.
 */
public interface IEFTSummaryDAO extends IDbDAO
{
   /**
    * Retrieves a RecordBlock containing all the EFT Summary Records filtered by STARTDATE and ORGUNITNUMBER key
    *
    * @param tc the <code>ITransactionContext</code>
    * @return a <code>RecordBlock</code>
    *   
    * @throws <code>PersistenceException</code>
    */
   RecordBlock fetchAllEft(ITransactionContext tc, PrimaryKey orgUnitNumberKey, String startDate, String endDate, String operatorCode, String siteCode, int startIndex, int blockSize) throws PersistenceException;

   
}
