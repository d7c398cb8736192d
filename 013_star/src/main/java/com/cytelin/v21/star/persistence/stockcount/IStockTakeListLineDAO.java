/*
 * Declares the read queries for the lines of one stock take list, all keyed by the list's primary
 * key and paged by an offset and limit inside a transaction context. Besides the plain line search
 * it offers separate fetches of the product, product group and supplier data for that list, each
 * with a sort order code.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockTakeListLineDAO extends IDbDAO
{
    public RecordBlock searchByListKey(ITransactionContext tc,
                                       PrimaryKey listKey,
                                       int offset,
                                       int limit) throws PersistenceException;

    /**
     * Here sortOrder comes after offset and limit, unlike the base list queries where it precedes
     * limit.
     */
    public RecordBlock fetchProductDataByListKey(ITransactionContext transactionContext,
                                              PrimaryKey listKey,
                                              int offset,
                                              int limit,
                                              int sortOrder) throws PersistenceException;

    /**
     * Parameter order matches the product fetch: start position, limit, then sort order.
     */
    public RecordBlock fetchProductGroupDataByListKey(ITransactionContext transactionContext,
                                                      PrimaryKey listKey,
                                                      int offsrt,
                                                      int limit,
                                                      int sortOrder) throws PersistenceException;

    public RecordBlock fetchSupplierDataByListKey(ITransactionContext transactionContext,
                                                  PrimaryKey listKey,
                                                  int offset,
                                                  int limit,
                                                  int sortOrder) throws PersistenceException;
}
