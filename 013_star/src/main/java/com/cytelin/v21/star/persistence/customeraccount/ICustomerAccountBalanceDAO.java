package com.cytelin.v21.star.persistence.customeraccount;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.util.Hashtable;

/**
 * DAO interface for the Customer Account balances.
 */
public interface ICustomerAccountBalanceDAO {
    
    /**
     * Get customer balances.
     *
     * @param criteria object containing the criteria to query the DB with
     * @return RecordBlock holding the query results
     * @throws PersistenceException error executing the query
     */
    RecordBlock findCustomerBalances(Hashtable criteria) throws PersistenceException;
    
}
