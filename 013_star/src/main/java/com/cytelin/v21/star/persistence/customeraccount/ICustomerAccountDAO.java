package com.cytelin.v21.star.persistence.customeraccount;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for the Customer Account object.
 */
public interface ICustomerAccountDAO extends IDbDAO {
    
    /**
     * Search for Customer details by account number.
     *
     * @param transactionContext transaction context
     * @param accountNumber the account number
     * @param startRow start record
     * @param maxRows max rows to be returned
     * @param sortColumn the column to be sorted
     * @return RecordBlock object holding found records and paging info
     * @throws PersistenceException problem executing service
     */
    RecordBlock searchByAccountNumber(ITransactionContext transactionContext,
                                      String accountNumber,
                                      int startRow, int maxRows, int sortColumn) throws PersistenceException;
    
    /**
     * Search for Customer details by account number or name.
     *
     * @param transactionContext transaction context
     * @param criteria the account number or name
     * @param enquiryType the enquiry type
     * @param userId the user id
     * @param startRow start record
     * @param maxRows max rows to be returned
     * @param sortColumn the column to be sorted
     * @return RecordBlock object holding found records and paging info
     * @throws PersistenceException problem executing service
     */
    RecordBlock searchByAccountNumberOrName(ITransactionContext transactionContext,
                                            String criteria, int enquiryType, String userId,
                                      int startRow, int maxRows, int sortColumn) throws PersistenceException;
    
    /**
     * Fetch account by account number.
     *
     * @param transactionContext transaction context
     * @param accountNumber account number
     * @return CustomerAccountDTO
     * @throws PersistenceException error executing the query
     */
    CustomerAccountDTO fetchByAccountNumber(ITransactionContext transactionContext, String accountNumber)
            throws PersistenceException;
}
