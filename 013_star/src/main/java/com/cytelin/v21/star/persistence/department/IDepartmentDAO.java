package com.cytelin.v21.star.persistence.department;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This is the department DAO interface. It adds specific methods
 * that this DAO supports.
 */
public interface IDepartmentDAO extends IDbDAO
{
    /**
     * fetchByCode method. This method attempts to fetch an object from a database based on the supplied String search key.
     *
     * @param txContext The current transaction context
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @param code the code/string to use in the search
     * @return the DepartmentDTO that has been found, or null if there is none
     */
    DepartmentDTO fetchByCode(ITransactionContext txContext, String code) throws PersistenceException;

    /**
     * searchByCode method. This method attempts to return a list of DepartmentDTO objects from a database based on the supplied string search keys.
     *
     * @param txContext The current transaction context
     * @param searchType can be 0 (matches exactly), 1 (starts with), 2 (ends with), or 3 contains.
     * @param startRecord The record to begin the search at
     * @param maxSize The maximum number of records to return
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @param code the code to use in the search
     * @return a RecordBlock containing the results
     */
    RecordBlock searchByCode(ITransactionContext txContext, String code, int searchType, int startRecord, int maxSize) throws PersistenceException;
}
