/*
 * Declares the one read query for stock count lines: fetch the lines of a form by the form's key,
 * paged by an offset and a limit, inside a transaction context.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockCountLineDAO extends IDbDAO
{
    public RecordBlock searchByFormKey(ITransactionContext tc,
                                       PrimaryKey formPrimaryKey,
                                       int offset,
                                       int limit) throws PersistenceException;

}
