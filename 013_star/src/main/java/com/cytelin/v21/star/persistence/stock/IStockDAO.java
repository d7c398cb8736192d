/*
 * Declares lookups for stock records: by primary key, by product and store, and by a set of search
 * fields. StockDAO implements it over iBatis, and StockDAOHome returns whatever implementation
 * DomainFactory supplies.
 */
package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

/**
 * This defines the interface for StockDAO
 * 
 */
public interface IStockDAO 
{
	public SingleRecordBlock findByPrimaryKey(PrimaryKey pk)
	throws PersistenceException;

    public RecordBlock fetchByProductStore(
            ITransactionContext     transactionContext,
            IProductDTO lookForProductDTO,
            IPersistenceOrgUnit lookForLocationOrgUnit)
    throws PersistenceException;

	/**
	 * StockDAO puts only the non-null fields into the query parameters, and puts the two boolean
	 * flags in only when they are true.
	 */
	public RecordBlock fetchByKeyFields(ITransactionContext transactionContext,
	                                    IStockKeyDetails    keyFields)
	throws PersistenceException;
	}
