package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** 
 * Interface for MenuItem.
 */
public interface IMenuItemDAO extends IDbDAO {

    /**
     * Fetches all MenuItems with the given MenuId.
     * @param transactionContext the transaction context
     * @param menuId the parent menu Id
     * @param start the start record
     * @param blockSize the number of records to be fetched
     * @return RecordBlock containing all MenuItems with the given Menu Id
     * @throws PersistenceException if an exception occurs during persistence
     */
    RecordBlock fetchByMenuId(ITransactionContext transactionContext, PrimaryKey menuId, int start, int blockSize)
            throws PersistenceException;

    /**
     * Fetches a MenuItem with the given MenuIdFrom and MenuIdTo.
     * @param transactionContext the transaction context
     * @param menuIdFrom the parent menu Id
     * @param menuIdTo the child menu Id
     * @return MenuItem
     * @throws PersistenceException if an exception occurs during persistence
     */
    MenuItemDTO fetchByMenuIdFromMenuIdTo(ITransactionContext transactionContext,
            PrimaryKey menuIdFrom, PrimaryKey menuIdTo) throws PersistenceException;

    /**
     * Fetches all distinct MenuItems with the given MenuIdFrom.
     * @param transactionContext the transaction context
     * @param menuIdFrom the parent menu Id
     * @param start the start record
     * @param blockSize the number of records to be fetched
     * @return RecordBlock containing all MenuItems with the given MenuIdFrom
     * @throws PersistenceException if an exception occurs during persistence
     */
    RecordBlock fetchByMenuIdMenusOnly(ITransactionContext transactionContext, PrimaryKey menuIdFrom, int start, int blockSize)
            throws PersistenceException;

    /**
     * Fetches the MenuItem with the maximum MenuLinkSequenceNo for a given MenuIdFrom.
     * @param transactionContext the transaction context
     * @param menuIdFrom the parent menu Id
     * @return MenuItem
     * @throws PersistenceException if an exception occurs during persistence
     */
    MenuItemDTO fetchByMenuIdMaxSequenceNo(ITransactionContext transactionContext, PrimaryKey menuIdFrom)
            throws PersistenceException;

}
