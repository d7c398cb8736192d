package com.cytelin.v21.star.persistence.customeraccount;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.Hashtable;

/**
 * DAO for managing customer account balance.
 */
public class CustomerAccountBalanceDAO extends BaseIBatisDAO implements ICustomerAccountBalanceDAO {
    
    /**
     * Retrieve Customer Account Balance.
     *
     * @param criteria Hash table with the query criteria
     * @return RecordBlock
     * @throws PersistenceException error retrieving
     */
    public RecordBlock findCustomerBalances(Hashtable criteria) throws PersistenceException {
        // The criteria table is passed as the parameter of the mapped statement
        // "getCustomerAccountBalance", so its keys must match the names that statement refers to.
        return queryForList("getCustomerAccountBalance", criteria);
    }
    
}
