package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for MenuNode.
 */
public interface IMenuNodeDAO extends IDbDAO {

    /**
     * Fetches the menu node with the given name.
     * @param transactionContext the transaction context
     * @param menuNodeName the menu node name
     * @return MenuNode
     * @throws PersistenceException if an exception occurs during persistence
     */
    MenuNodeDTO fetchByNodeName(ITransactionContext transactionContext,
            String menuNodeName) throws PersistenceException;

    /**
     * Fetches all top level nodes
     * @param transactionContext the transaction context
     * @param start the start record (1 based)
     * @param blockSize the number of records to fetch. If 0 all records are fetched.
     * @return Collection of MenuNodes
     * @throws PersistenceException if an exception occurs during persistence
     */
    RecordBlock fetchTopLevelNodes(ITransactionContext transactionContext, int start, 
            int blockSize)throws PersistenceException;

}
