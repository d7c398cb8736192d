/*
 * Read-only lookup of the product reached through a selling code key. It returns one
 * ProductBySellingCodeReadOnlyDTO within the caller's transaction.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Declares no save or search methods of its own; apart from what IDbDAO provides, the single-key
 * fetch is its only operation.
 */
public interface IProductBySellingCodeReadOnlyDAO extends IDbDAO {


    /**
     * Fetch productBySellingCode by sellingCodeKey
     * @param transactionContext
     * @param sellingCodeKey
     * @throws PersistenceException
     */
    public ProductBySellingCodeReadOnlyDTO fetchBySellingCode(ITransactionContext transactionContext, 
                                                   PrimaryKey sellingCodeKey)
                                                   throws PersistenceException;

}
