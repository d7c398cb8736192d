/*
 * Declares the DAO contract for region-to-product links: one paged lookup by geographical region
 * key and product key, run inside the caller's transaction.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IGeogRegionProdLinkDAO extends IDbDAO
{
    /**
     * The page comes from startRow and numberOfRows, and errors come back as PersistenceException.
     */
    RecordBlock fetchByGeogProduct( ITransactionContext transactionContext,
                                    PrimaryKey geogRegionKey,
                                    PrimaryKey productKey,
                                    int startRow,
                                    int numberOfRows ) throws PersistenceException;

}
