/*
 * Declares one product query for a retail price change report, returning a RecordBlock and raising
 * PersistenceException on failure.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * RetailPriceChangeDAO.
 *
 */

public interface IRetailPriceChangeDAO extends IDbDAO {

    /**
     * Here from and to are ints, kept apart from the pFrom/pTo strings and the fromRow/toRow row
     * bounds; one flags int travels with the sku, group, department, region and date filters.
     */
    public RecordBlock fetchProducts(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2, String skuFrom, String skuTo, String groupFrom,
                    String groupTo, int from, String pFrom, String pTo, int to, String department, String region, int flags,
                    String fromDate, String toDate, int fromRow, int toRow)
                                    throws PersistenceException;

}
