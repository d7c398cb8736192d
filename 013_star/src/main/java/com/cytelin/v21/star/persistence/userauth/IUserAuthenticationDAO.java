package com.cytelin.v21.star.persistence.userauth;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface to user authentication data fetching facilities
 *
 */
public interface IUserAuthenticationDAO extends IDbDAO {


    /**
     * Find all users with the same username within the block
     *
     * @param transactionContext The current transaction context, allowing
     *            participation in any open transactions.
     * @param username The required username of the user.
     * @param start The record number to start at. Record number starts at 1.
     * @param blockSize The number of records to retrieve.
     * 
     * @return Contains the user for the username.
     *
     * @throws InvalidStartRecordException If the start parameter value is
     *             invalid.
     * @throws PersistenceException If there was a problem reading the data.
     * 
     * 
     */
   public abstract RecordBlock fetchByUsername(ITransactionContext transactionContext,
                                               String username, int start, int blockSize)
    throws PersistenceException;

}
