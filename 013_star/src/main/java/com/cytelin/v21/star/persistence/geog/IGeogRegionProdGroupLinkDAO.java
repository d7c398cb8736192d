/*
 * Declares the DAO contract for region-to-product-group links, whose only own operation returns
 * one page of links matching a geographical region key and a product group key, run inside the
 * caller's transaction.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This interface defines methods for persisting and requesting Geographical
 * Region Product group links.
 */
public interface IGeogRegionProdGroupLinkDAO extends IDbDAO
{
    /**
     * The startRow and numberOfRows arguments select the page, and failures come back as
     * PersistenceException.
     */
    RecordBlock fetchByGeogProduct( ITransactionContext transactionContext,
                                    PrimaryKey geogRegionPrimaryKey,
                                    PrimaryKey productGroupPrimaryKey,
                                    int startRow,
                                    int numberOfRows ) throws PersistenceException;
}
