/*
 * Publishes one ProductHistoryDTO change within the caller's transaction context and returns an
 * int.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductHistoryMessagingDAO extends IDbDAO
{
    public int publishChange(ITransactionContext context, ProductHistoryDTO dto) throws PersistenceException;
}
