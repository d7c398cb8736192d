package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for MenuFunction.
 */
public interface IMenuFunctionDAO extends IDbDAO {

    /**
     * Fetches menu functions by name.
     * @param transactionContext the transaction context
     * @param menuFunctionName the name of the menu function
     * @param start the record to start from (1 based)
     * @param blockSize the number of records to fetch. If 0 all records are fetched.
     * @param languageId the id of the language in which to find the menu function
     * @return Collection of menu functions
     * @throws PersistenceException if an exception occurs during persistence
     */
    RecordBlock searchByName(ITransactionContext transactionContext, String menuFunctionName,
            int start, int blockSize, int languageId) throws PersistenceException;

    /**
     * Fetches menu function by name.
     * For null parameters, the corresponding criteria will be ignored.
     * @param transactionContext the transaction context
     * @param menuFunctionName the name of the menu function. Mandatory.
     * @param type the menu function type.
     * @param stateFile state file of the menu function.
     * @param start the record to start from (1 based)
     * @param blockSize the number of records to fetch. If 0 all records are fetched.
     * @param languageId the id of the language in which to find the menu function
     * @return Collection of menu functions
     * @throws PersistenceException if an exception occurs during persistence
     */
    RecordBlock searchByNameAndStateFile(ITransactionContext transactionContext, String menuFunctionName,
            int type, String stateFile, int start, int blockSize, int languageId) 
        throws PersistenceException;

    /**
     * Fetches all menu functions grouped by program.
     *
     * @param transactionContext transactionContext
     * @param programId programId
     * @param languageId language id
     * @return result set
     * @throws PersistenceException if anything goes wrong
     */
    RecordBlock fetchAllGroupByProgram(ITransactionContext transactionContext, int programId, int languageId) 
        throws PersistenceException;

}
