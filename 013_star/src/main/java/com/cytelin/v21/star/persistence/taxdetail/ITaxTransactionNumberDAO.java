package com.cytelin.v21.star.persistence.taxdetail;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * This interface defines all persistence related methods. No vendor dependant
 * types should be used on this interface.<br/>
 */
public interface ITaxTransactionNumberDAO extends IDbDAO {

    
    /** 
     * Fetch all records which meet multiple column criteria
     * @param tx a transaction context
     * @param companyCode the identifier field
     * @param transactionNumber the identifier field
     * @param pageNumber the page of data you want to fetch
     * @param pageSize the number of records you want to fetch
     * @return A record block containing the records which meet the fetch criteria
     */
    RecordBlock fetchByTransactionDetailLine(
             ITransactionContext tx,
             String companyCode,  
             BigDecimal transactionNumber, 
             int pageNumber, 
             int pageSize)
        throws PersistenceException;
    
}
