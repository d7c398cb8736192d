package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for Menu.
 */
public interface IMenuDAO extends IDbDAO {

    /**
     * Fetches menu items for the given user.
     * @param transactionContext the transaction context
     * @param menuId the parent menu ID
     * @param ausrId the user id
     * @param start the start record
     * @param blockSize the number of records to fetch
     * @return List of menu items for the given user
     * @throws PersistenceException if an exception occurs
     */
    RecordBlock fetchSubMenuForUser(ITransactionContext transactionContext, PrimaryKey menuId, PrimaryKey ausrId,
            int start, int blockSize) throws PersistenceException;

    /**
     * Fetches child menu items for the given menu ID.
     * @param transactionContext the transaction context
     * @param menuId the parent menu ID
     * @param start the start record
     * @param blockSize the number of records to fetch
     * @return List of menu items for the given parent
     * @throws PersistenceException if an exception occurs
     */
    RecordBlock fetchSubMenu(ITransactionContext transactionContext, PrimaryKey menuId, int start,
            int blockSize) throws PersistenceException;

}
